/*
 * Manages dictionary items and keeps a per-dictionary cache of active item lists. A lookup by
 * dictionary key fills the cache from the database on a miss. Saving an item evicts the entry for
 * its dictionary, found through DictServiceImpl, and deleting items clears the whole cache. A
 * duplicate check on name, value and dictionary runs before any write.
 */
package com.talroto.jcdp.web.service.dict;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.module.dict.Dict;
import com.talroto.jcdp.web.module.dict.DictItem;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.RandomUtil;
import com.talroto.util.StringUtil;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Service
public class DictItemServiceImpl extends Dao<DictItem> implements DictItemService
{

    /**
     * Static, so an eviction made by one instance is seen by all. It is keyed by dictionary keykey
     * and holds lists of items with status 1.
     */
    private static final Map<String, JSONArray> cache = Collections.synchronizedMap(new HashMap<String, JSONArray>());

    public Integer getItemCount(String[] dictId) throws SQLException
    {
        Parameter param = new Parameter();
        // Several dictionary ids go in at once; DictServiceImpl refuses deletion when the result
        // is above zero.
        param.put("dictId", dictId);
        return getScalar("getItemCount",param,Integer.class);
    }

    @Override
    public JSONArray getItemList(Parameter param, PageSet pageSet, OrderSet orderSet) throws Exception
    {
        return getJSONArray("getItemList", param, pageSet, orderSet);
    }

    @Override
    public JSONArray getListByDictKey(String dictKey) throws Exception
    {
        JSONArray result;
        if (cache.containsKey(dictKey))
        {
            result = cache.get(dictKey);
        } else
        {
            Parameter p = new Parameter();
            p.put("keykey", dictKey);
            p.put("status", 1);
            result = getJSONArray("getListByDictID", p, null, null);
            // A null result is not cached, so the next call queries again.
            if (result != null)
            {
                cache.put(dictKey, result);
            }
        }
        return result;
    }

    private boolean existDictItemInfo(DictItem item) throws Exception
    {

        Parameter p = new Parameter();
        p.put("name", item.getName());
        p.put("value", item.getValue());
        p.put("dictid", item.getDictId());
        // An edited item sends its id as well; a new item sends only name, value and dictid.
        if (StringUtil.isNotEmpty(item.getId()))
        {
            p.put("id", item.getId());
        }
        return getEntity("existDictItemInfo", p) != null;
    }

    @Override
    @Transactional
    public String save(DictItem dictItem) throws Exception
    {
        if(existDictItemInfo(dictItem))
        {
            return "已存在的字典项！(名称或值重名)";
        }
        if (StringUtil.isNotEmpty(dictItem.getId()))
        {
            update(dictItem);
        } else
        {
            if (StringUtil.isEmpty(dictItem.getId()))
            {
                dictItem.setId(RandomUtil.get32UUID());
            }
            insert(dictItem);

        }
        // 删除对应的缓存
        Dict dict = new DictServiceImpl().getEntityByID(dictItem.getDictId());
        // Eviction uses the dictionary's keykey, because the cache is keyed by key and the item
        // holds only the dictionary id.
        if (dict != null)
            cache.remove(dict.getKeykey());
        return "";
    }

    @Override
    @Transactional
    public int deleteData(String[] ids) throws Exception
    {
        Parameter param = new Parameter();
        param.put("id", ids);
        // The dictionaries of the deleted items are not looked up, so the whole cache is cleared
        // after the delete.
        int result = execute("deleteDictItem",param);
        // 删除字典项后清除缓存
        cache.clear();
        return result;
    }
}
