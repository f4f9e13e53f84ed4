/*
 * Manages dictionaries. It offers paged listing and saving with a uniqueness check on keykey.
 * Deletion is refused while any of the given dictionaries still has items, as counted through
 * DictItemServiceImpl.
 */
package com.talroto.jcdp.web.service.dict;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.module.dict.Dict;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.RandomUtil;
import com.talroto.util.StringUtil;

@Service
public class DictServiceImpl extends Dao<Dict> implements DictService 
{
	@Override
    public JSONArray getDictList(Parameter p, PageSet pageSet, OrderSet orderset) throws Exception
    {
        return this.getJSONArray("getDictList",p,pageSet,orderset);
    }

    private boolean existDictInfo(Dict dict) throws Exception
    {
        Parameter p = new Parameter();
        p.put("keykey",dict.getKeykey());
        // An edited dictionary sends its own id along with keykey; a new one sends keykey alone.
        if (StringUtil.isNotEmpty(dict.getId()))
        {
            p.put("id",dict.getId());
        }
        return getEntity("existDictInfo",p)!=null;
    }
    
    @Override
    @Transactional
    public String save(Dict dict) throws Exception 
    {

        if(existDictInfo(dict))
        {
            return "已存在同名标识！";
        }
        // A missing id means a new dictionary, which gets a fresh 32-character UUID before insert.
        if (StringUtil.isEmpty(dict.getId()))
        {
            dict.setId(RandomUtil.get32UUID());
            insert(dict);
        }else
        {
            update(dict);
        }
        return "";
	}

    @Override
    @Transactional
    public String deleteData(String[] ids) throws Exception
    {
        //判断是否存在字典项
        int count = new DictItemServiceImpl().getItemCount(ids);
        // One count covers all the ids, so a single dictionary with items blocks the whole batch.
        if (count>0)
        {
            return "请先删除字典项目！";
        }
        Parameter param = new Parameter();
        param.put("id",ids);
        execute("deleteDict", param);
        // An empty string signals success, as in save.
        return "";
    }
}
