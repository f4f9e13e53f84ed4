package com.talroto.jcdp.web.service.chat;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.talroto.jcdp.web.model.chat.MessageInfo;
import com.rabbitmq.client.Address;

import java.util.List;

/**
 * Queue naming rule shared by senders and receivers: a user's queue name is this prefix followed
 * by the user id.
 */
public interface MqService {
    //mq中，每个用户前缀+id
    String MqUserPrefix = "user.";

    /**
     * Class转为Json字符串
     * @param javaObject
     * @return
     */
    static String toJSONString(Object javaObject) {
        // close() in finally releases the writer even if serialization throws; the exception then
        // propagates and nothing is returned.
        SerializeWriter out = new SerializeWriter();
        String jsonStr=null;
        try {
            JSONSerializer serializer = new JSONSerializer(out);
            // With this feature off, enums are written by name, not by toString().
            serializer.config(SerializerFeature.WriteEnumUsingToString, false);//枚举不使用toString输出
            serializer.write(javaObject);
            jsonStr = out.toString();
        } finally {
            out.close();
        }
        return jsonStr;
    }

    /**
     * Example: "42" becomes "user.42"; a null id gives "user.null".
     */
    static String SetMqUserID(String userId) {
        return MqUserPrefix + userId;
    }

    /**
     * Inverse of SetMqUserID, keeping the text after the last dot: "user.42" gives "42", but
     * "user.a.b" gives "b". Input without a dot is returned whole.
     */
    static String GetMqUserID(String mqId) {
        return mqId.substring(mqId.lastIndexOf(".") + 1);
    }

    /**
     * IP, port, vhost, user, password 从配置中读取
     * 初始化 调用
     */
    void init();

    /**
     * IP, port, vhost, user, password 从jsonConfig中读取
     * @param jsonConfig
     */
    void init(JSONObject jsonConfig);

    /**
     * 提供以上参数，加载配置参数信息
     * @param addresses mq服务器 IP+ port
     * @param user 用户名
     * @param password 密码
     */
    void init(List<Address> addresses, String user, String password);

    /**
     * 创建连接（采用默认的虚机地址）
     * @throws Exception
     */
    void createConnection() throws Exception;

    /**
     * 创建连接
     *
     * @param connectionId 连接id
     * @throws Exception
     */
    void createConnection(String connectionId) throws Exception;

    /**
     * 关闭连接
     *
     * @throws Exception
     */
    void closeConnection() throws Exception;

    /***
     * 根据routingkey 发布消息到mq，即一对一，点对点发送
     * @param routingKey 队列key
     * @param messageInfo 要发送的消息内容
     * @param expireSec 过期时间 秒  过期后消息自动丢弃  0或负数表示不过期
     * @throws Exception
     */
    void sendDirect(String routingKey, MessageInfo messageInfo, Integer expireSec) throws Exception;

    /***
     * 发布消息到mq，即一对一，点对点，不需要手动创建队列
     *
     * @param userId 某用户id
     * @param messageInfo 要发送的消息内容
     * @param expireSec 过期时间 秒  过期后消息自动丢弃  0或负数表示不过期
     * @throws Exception
     */
    void sendDirectToUser(String userId, MessageInfo messageInfo, Integer expireSec) throws Exception;

    /***
     * 发布消息到mq，即一对多，点对点，不需要手动创建队列
     *
     * @param userIds 要发送的用户
     * @param messageInfo 要发送的消息内容
     * @param expireSec 过期时间 秒  过期后消息自动丢弃  0或负数表示不过期
     * @throws Exception
     */
    void sendDirectToUser(List<String> userIds, MessageInfo messageInfo, Integer expireSec) throws Exception;
}
