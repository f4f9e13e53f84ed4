/*
 * Data-access service for message receiver rows; it adds no members, so every operation comes from
 * Dao<MessageReceiverInfo>.
 */
package com.talroto.jcdp.web.service.message;

import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.model.message.MessageReceiverInfo;
import com.talroto.orm.dao.Dao;

@Service
public class MessageReceiverServiceImpl extends Dao<MessageReceiverInfo> implements MessageReceiverService {
}
