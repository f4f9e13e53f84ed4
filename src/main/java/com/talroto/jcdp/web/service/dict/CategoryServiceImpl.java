/*
 * Keeps a category tree. It lists categories with a default tree icon, saves new or edited
 * categories, and deletes a category by code together with the codes below it. A new child gets a
 * dotted code made from the supplied code and the next sequence number under its parent.
 */
package com.talroto.jcdp.web.service.dict;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.core.helper.ZTreeHelper;
import com.talroto.jcdp.web.module.dict.Category;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.RandomUtil;
import com.talroto.util.StringUtil;

import javax.servlet.http.HttpServletRequest;

@Service
public class CategoryServiceImpl extends Dao<Category> implements CategoryService {

	@Override
	public JSONArray getList(Parameter p, HttpServletRequest request) throws Exception {
		JSONArray array = getJSONArray("getCategories", p);
		String def_icon = ConfigHelper.getAssertUrl(request)+"/asset"+ ConfigHelper.getProperty("Icon16Path");
		ZTreeHelper.zTreeIcon(array, "iconname", def_icon);
		return array;
	}

	@Override
	public String save(Category entity) {
		try {
			if (StringUtil.isNotEmpty(entity.getId()))
	            this.update(entity);
	        else {
	        	// 获得当前分类树下最大的Code
	        	Integer maxCode = getMaxCode(StringUtil.isEmpty(entity.getPid()) ? "root" : entity.getPid());
	        		// A parent with no children yet yields null, so numbering starts from 1.
	        		if(maxCode == null)
	        			maxCode = 0;
	        		
	        	entity.setId(RandomUtil.get32UUID());
	        	// A root category keeps the code it came with and only takes the next sequence; a
	        	// child's code becomes the supplied code plus the next sequence in three digits,
	        	// e.g. code 001 with max 4 gives 001.005 and seq 5.
	        	if(StringUtil.isEmpty(entity.getPid()))
	        	{
	        		entity.setPid("root");
	        		maxCode++;
	        	}
	        	else 
	        		entity.setCode(String.format("%s.%03d", entity.getCode(),++maxCode));
	        	
	        	entity.setSeq(maxCode);
	            this.insert(entity);
	        }
			// An empty string means success; any exception is turned into its message.
			return "";
		} catch (Exception e) {
			return e.getMessage();
		}
		
	}

	public Integer getMaxCode(String pid) throws Exception {
		Parameter p = new Parameter();
		p.put("pid", pid);
		return getScalar("getMaxCode", p, Integer.class);
	}

	@Override
	public int deleteCascade(String code) throws Exception{
		Parameter p = new Parameter();
		// The trailing % turns the code into a prefix pattern for the deleteCascade query.
		p.put("code", code + "%");
		return execute("deleteCascade", p);
	}

}
