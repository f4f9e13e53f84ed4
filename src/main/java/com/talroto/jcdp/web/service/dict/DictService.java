/*
 * Extends the generic BaseDao<Dict> with dictionary operations: a paged, ordered listing returned
 * as a JSON array, saving, and deleting by id.
 */
package com.talroto.jcdp.web.service.dict;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.module.dict.Dict;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

public interface DictService extends BaseDao<Dict> {

    /**
     * 获取字典列表数据【分页】
     *
     * @param condition
     * @param pageSet
     * @param orderSet
     * @return
     * @throws Exception
     */
    JSONArray getDictList(Parameter condition, PageSet pageSet, OrderSet orderSet) throws Exception;

    String save(Dict dict) throws Exception;

    /**
     * Deletes a batch of ids but returns a String, not an int count as DictItemService.deleteData
     * does.
     */
    String deleteData(String[] ids) throws Exception;
}
