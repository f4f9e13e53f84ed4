package com.talroto.jcdp.web.service.resource;

import com.talroto.jcdp.web.model.resource.FileAdminLeaderInfo;
import com.talroto.orm.dao.BaseDao;

/**
 * 
 * 文件领导审批的Service
 *
 */
public interface FileAdminLeaderService extends BaseDao<FileAdminLeaderInfo> {
}
