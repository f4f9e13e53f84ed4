/*
 * Keeps RabbitMQ settings (user, password, broker addresses, virtual host) and publishes
 * MessageInfo payloads to per-user durable queues. An init overload must run first to fill the
 * credentials and address list; the no-argument one reads the "rabbitmq" config section.
 * createConnection then builds a factory with automatic recovery and opens one shared connection.
 * Every send opens and closes its own channel on that connection, and closeConnection closes it.
 */
package com.talroto.jcdp.web.service.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.web.model.chat.MessageInfo;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Address;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.util.ArrayList;
import java.util.List;

/**
* MQ操作类
*/
@Service
public class MqServiceImpl implements MqService {

    /**
     * Set by an init overload or a setter and read only when createConnection builds the factory.
     */
    private String userName;
    private String password;
    private List<Address> serverList;
    /**
     * Read in createConnection, so setvHost only affects connections opened afterwards.
     */
    private String vHost = "JCDP-Chat";
    /**
     * Null until createConnection runs; sending or closing before that throws
     * NullPointerException.
     */
    private Connection connection;
    private ConnectionFactory _connectionFactory;
    /**
     * 构造函数
     */
    public MqServiceImpl()
    {

    }

    /**
     * 获取配置
     * @param config json
     */
    public void init(JSONObject config)
    {
        // A fresh list replaces the old one, so calling init again does not pile up addresses.
        serverList = new ArrayList<Address>();
        userName = config.getString("username");
        password = config.getString("password");
        // Expects an array of objects, each with a "server" string such as "host:5672" that
        // parseAddress splits into host and port.
        JSONArray serverJsonList = config.getJSONArray("servers");
        for (int i = 0; i < serverJsonList.size(); i++) {
            JSONObject serverJson = serverJsonList.getJSONObject(i);
            String serverUrl = serverJson.getString("server");
            Address server = Address.parseAddress(serverUrl);
            serverList.add(server);
        }
    }

    /**
     * 初始化并读取rabbitmq配置
     */
    @Override
    public void init() {
        JSONObject config = ConfigHelper.getAsJSONObject("rabbitmq");
        init(config);
    }

    /**
     * 初始化
     * @param servers mq服务器地址列表
     * @param username mq用户名
     * @param password mq密码
     */
    public void init(List<Address> servers, String username, String password)
    {
        this.userName = username;
        this.password = password;
        // The caller's list is stored by reference, not copied.
        this.serverList = servers;
    }

    /**
     * 创建连接通道
     * @param connectionId 连接id
     * @throws Exception
     */
    public void createConnection(String connectionId) throws Exception {
        // The factory is rebuilt on every call, so it picks up the current credentials and vHost.
        this.CreateConnectionFactory(vHost);
        // The client tries the addresses in list order; connectionId becomes the client-provided
        // connection name.
        this.connection = _connectionFactory.newConnection(serverList,connectionId);
    }

    /**
     * 创建连接通道
     * @throws Exception
     */
    @Override
    public void createConnection() throws Exception {
        this.createConnection("jcdp.server");
    }

    /**
     * 关闭mq连接
     * @throws Exception
     */
    @Override
    public void closeConnection() throws Exception {
        this.connection.close();
    }

    /**
     * 点对点发送数据包
     * @param queue 频道名
     * @param message 消息体
     * @param expireSec 过期时间 秒  过期后消息自动丢弃  0或负数表示不过期
     * @throws Exception
     */
    public void sendDirect(String queue,MessageInfo message,Integer expireSec) throws Exception
    {
        // try-with-resources closes the channel even when publishing fails.
        try (Channel channel = this.connection.createChannel()) {
            // Declares a durable, non-exclusive, non-auto-delete queue without waiting for the
            // broker's reply; redeclaring with the same arguments has no effect.
            channel.queueDeclareNoWait(queue, true, false, false, null);
            byte[] body = MqService.toJSONString(message).getBytes("UTF8");
            AMQP.BasicProperties.Builder pros = new AMQP.BasicProperties().builder();

            // Per-message TTL is milliseconds as a string, e.g. 30 gives "30000"; a null expireSec
            // fails on unboxing here.
            if(expireSec>0)
            {
                Integer expiration =1000 * expireSec;
                pros.expiration(expiration.toString());
            }
            // Mode 2 marks the message persistent, so it survives a broker restart in the durable
            // queue.
            pros.deliveryMode(2);
            pros.contentEncoding("UTF-8");

            // The empty exchange name is the default exchange, which routes by queue name.
            channel.basicPublish("", queue, pros.build(), body);
        }
    }

    /**
     * 点对点发送数据
     * @param userID
     * @param message
     * @param expireSec 过期时间 秒  过期后消息自动丢弃  0或负数表示不过期
     */
    @Override
    public void sendDirectToUser(String userID,MessageInfo message,Integer expireSec) throws Exception {
        String queue = MqService.SetMqUserID(userID);
        this.sendDirect(queue,message,expireSec);
    }
    /**
     * 点对点发送数据
     * @param userIDs
     * @param message
     * @param expireSec 过期时间 秒  过期后消息自动丢弃  0或负数表示不过期
     */
    public void sendDirectToUser(List<String> userIDs,MessageInfo message,Integer expireSec) throws Exception {
        // Users are sent to one by one; an exception stops the loop after earlier users were
        // already sent to.
        for (String userID : userIDs) {
            this.sendDirectToUser(userID,message,expireSec);
        }
    }
    /**
     * 根据用户名、密码和虚拟主机创建ConnectionFactory
     * @param vHost
     */
    private void CreateConnectionFactory(String vHost) {

        _connectionFactory = new ConnectionFactory();
        // Recovery reconnects after network failures and redeclares queues on the new connection.
        _connectionFactory.setAutomaticRecoveryEnabled(true); // 连接自动恢复
        _connectionFactory.setTopologyRecoveryEnabled(true); // 拓扑自动恢复


        // 设置代理服务器认证信息和虚拟主机
        _connectionFactory.setUsername(this.userName);
        _connectionFactory.setPassword(this.password);
        _connectionFactory.setVirtualHost(vHost);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<Address> getServerList() {
        return serverList;
    }

    public void setServerList(List<Address> serverList) {
        this.serverList = serverList;
    }

    public String getvHost() {
        return vHost;
    }

    public void setvHost(String vHost) {
        this.vHost = vHost;
    }
}
