/* Stand-in for the talroto framework (com.talroto.orm), written for JCDP from its callers. */
package com.talroto.orm.executer;

import com.alibaba.druid.pool.DruidDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/** Holds the one connection pool, built from the jdbc.* settings of jcdp.properties. */
public class SqlExecutorFactory {
    private static Properties properties;
    private static DruidDataSource dataSource;

    public static synchronized void setProperty(Properties props) {
        properties = props;
    }

    /** A pooled connection (autocommit on); the caller closes it. */
    static Connection getConnection() throws SQLException {
        return getDataSource().getConnection();
    }

    private static synchronized DruidDataSource getDataSource() throws SQLException {
        if (dataSource == null) {
            if (properties == null) {
                throw new SQLException("SqlExecutorFactory.setProperty has not been called");
            }
            DruidDataSource ds = new DruidDataSource();
            ds.setDriverClassName(properties.getProperty("jdbc.driverClassName"));
            ds.setUrl(properties.getProperty("jdbc.url"));
            ds.setUsername(properties.getProperty("jdbc.username"));
            ds.setPassword(properties.getProperty("jdbc.password", ""));
            ds.setMaxActive(20);
            ds.setMaxWait(30000);
            ds.setValidationQuery("select 1");
            dataSource = ds;
        }
        return dataSource;
    }
}
