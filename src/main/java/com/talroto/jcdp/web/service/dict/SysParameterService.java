/*
 * Serves system parameters as a configuration source from an in-memory key-to-value map loaded
 * from the database. It also edits parameters while keeping that map and ConfigHelper's cached
 * properties in step. A read loads the whole map lazily when it is empty; save updates single
 * entries, and delete reloads everything.
 */
package com.talroto.jcdp.web.service.dict;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.core.model.ConfigSource;
import com.talroto.jcdp.web.module.dict.SysParameter;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.RandomUtil;
import com.talroto.util.StringUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 系统参数服务：用于读取系统配置，以及提供参数的编辑。
 */
@Service
public class SysParameterService extends Dao<SysParameter> implements ConfigSource 
{

	/**
	 * Static and shared by all instances; it is also the lock held while updateCache rebuilds it.
	 */
	private static final Map<String, String> cache = Collections.synchronizedMap(new HashMap<>());

	public String getProperty(String key) {
		return getProperty(key, null);
	}

	/**
	 * 更新系统参数缓存
	 */
	public void updateCache() {

		JSONArray list = null;
		try {
			// A failed load is swallowed and leaves list null, which keeps the old cache
			// untouched.
			list = getJSONArray("getParameterMap", null);
		} catch (Exception e) {}

		// 读取成功后再替换缓存，替换期间其它线程等待
		synchronized (cache) {
			// An empty result still clears the cache, so the next getProperty call queries again.
			if (list != null)
				cache.clear();
			if (list != null && list.size() > 0) {
				for (Object obj : list) {
					JSONObject json = (JSONObject) obj;
					cache.put(json.getString("keykey"), json.getString("value"));
				}
			}
		}
	}

	/**
	 * 获取配置参数
	 * 
	 * @param key
	 *            参数键
	 * @param defaultValue
	 *            默认值
	 * @return 参数值
	 */
	public String getProperty(String key, String defaultValue) {

		// An empty map triggers a full reload on each read until some rows exist.
		if (cache.size() == 0)
			updateCache();
		if (cache.containsKey(key)) {
			return cache.get(key);
		} else {
			return defaultValue;
		}
	}

	private boolean existParameter(SysParameter para) throws Exception {
		
		// 判断参数额是否已存在
		Parameter p = new Parameter();
		p.put("keykey", para.getKeykey());
		// 编辑状态下判断
		if (StringUtil.isNotEmpty(para.getId())) {
			p.put("id", para.getId());
		}
		return (getEntity("existParameter", p)!=null);
	}

	@Transactional
	public String save(SysParameter para) throws Exception {
		// An empty string means saved; a duplicate key returns a message instead.
		String result = "";
		if (existParameter(para)) {
			return "已存在的键！";
		}
		if (StringUtil.isNotEmpty(para.getId())) {
			// 修改了键时移除旧键的缓存
			SysParameter old = getEntityByID(para.getId());
			if (old != null) {
				cache.remove(old.getKeykey());
				ConfigHelper.clearCachedProperty(old.getKeykey());
			}
			update(para);
		} else {
			para.setId(RandomUtil.get32UUID());
			insert(para);
		}
		// 将参数放入缓存
		cache.put(para.getKeykey(), para.getValue());
		// 并清除框架参数的缓存
		ConfigHelper.clearCachedProperty(para.getKeykey());

		return result;
	}

	@Transactional
	public int deleteData(String[] ids) throws Exception 
	{
		Parameter param = new Parameter();
		param.put("id", ids);
		// The cache is reloaded only when at least one row was removed.
		int result = execute("deleteParameter", param);
		// 更新缓存
		if (result > 0)
			updateCache();
		return result;
	}
}
