/*
 * Extends BaseDao typed to ClassInfo and adds four methods: a paged JSONArray query, two
 * String-returning operations that take the HttpSession, and a lookup that returns one ClassInfo
 * from a parameter map, all declaring Exception.
 */
package com.talroto.jcdp.web.service.train;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.ClassInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface ClassService extends BaseDao<ClassInfo> {
    JSONArray GetClassListPage(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    String SaveClass(ClassInfo classInfo,HttpSession session, String action, String trainid) throws Exception;

    String DeleteClass(String[] className,HttpSession session) throws Exception;

    ClassInfo GetClassInfo(Map<String, Object> paramaterMap) throws Exception;

}
