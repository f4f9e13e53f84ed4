/*
 * Extends the generic BaseDao<Category> with category operations: a JSON-array listing built from
 * a condition and the servlet request, saving, reading the highest code under a parent code, and
 * cascading deletion.
 */
package com.talroto.jcdp.web.service.dict;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.module.dict.Category;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

import javax.servlet.http.HttpServletRequest;

public interface CategoryService extends BaseDao<Category> {

    /**
     * 获取列表数据
     *
     * @param condition
     * @param request
     * @return
     */
    JSONArray getList(Parameter condition, HttpServletRequest request) throws Exception;

    String save(Category category);

    /**
     * Unlike save, this lookup declares Exception for callers.
     */
    Integer getMaxCode(String parentCode) throws Exception;

    /**
     * 删除 及其子类别
     *
     * @param code
     * @return
     */
    int deleteCascade(String code) throws Exception;
}
