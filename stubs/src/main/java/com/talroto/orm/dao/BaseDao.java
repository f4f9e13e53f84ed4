/* Stand-in for the talroto framework (com.talroto.orm), written for JCDP from its callers. */
package com.talroto.orm.dao;

import com.alibaba.fastjson.JSONArray;
import com.talroto.orm.executer.SqlExecutor;

import java.util.List;
import java.util.Map;

/** The data methods that services call on each other through their interfaces. */
public interface BaseDao<T> {
    int insert(T entity) throws Exception;

    int insert(List<T> list) throws Exception;

    int update(T entity) throws Exception;

    int delete(T entity) throws Exception;

    int delete(String id) throws Exception;

    int delete(Object[] ids) throws Exception;

    T getEntityByID(String id) throws Exception;

    JSONArray getJSONArray(String sqlId, Map<String, Object> param) throws Exception;

    /** Runs this Dao's statements on the given executor (to share its transaction); returns this Dao. */
    BaseDao<T> use(SqlExecutor executor);

    Map<String, SqlExecutor> getExecutors();
}
