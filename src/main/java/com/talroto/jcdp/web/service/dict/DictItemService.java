package com.talroto.jcdp.web.service.dict;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.module.dict.DictItem;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

import java.sql.SQLException;

/**
 * Adds counting by ids and lookup by dict key to BaseDao for DictItem.
 */
public interface DictItemService extends BaseDao<DictItem> {


    /**
     * Declares only SQLException, while the other lookups here throw Exception.
     */
    Integer getItemCount(String[] ids) throws SQLException;


    /**
     * 获取字典项列表数据【分页】
     *
     * @param condition
     * @param pageSet
     * @param orderSet
     * @return
     * @throws Exception
     */
    JSONArray getItemList(Parameter condition, PageSet pageSet, OrderSet orderSet) throws Exception;



    /**
     * 根据 字典key 读取该字典项列表数据
     *
     * @param dictKey
     * @return
     * @throws Exception
     */
    JSONArray getListByDictKey(String dictKey) throws Exception;


    /**
     * 保存对象
     *
     * @param dictItem
     * @return
     * @throws Exception
     */
    @Transactional
    String save(DictItem dictItem) throws Exception;



    /**
     * Transactional like save; returns an int, unlike DictService.deleteData, which returns a
     * String.
     */
    @Transactional
    int deleteData(String[] ids) throws Exception;
}
