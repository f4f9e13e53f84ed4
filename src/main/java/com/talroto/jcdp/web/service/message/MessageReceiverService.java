/*
 * Adds nothing beyond the generic BaseDao operations, typed to MessageReceiverInfo records.
 */
package com.talroto.jcdp.web.service.message;

import com.talroto.jcdp.web.model.message.MessageReceiverInfo;
import com.talroto.orm.dao.BaseDao;

public interface MessageReceiverService extends BaseDao<MessageReceiverInfo>{

}
