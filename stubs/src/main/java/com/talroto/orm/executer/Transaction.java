/* Stand-in for the talroto framework (com.talroto.orm), written for JCDP from its callers. */
package com.talroto.orm.executer;

import java.sql.Connection;
import java.sql.SQLException;

/** What SqlExecutor.getTransaction() returns: access to the thread's connection. */
public class Transaction {
    private final SqlExecutor executor;

    Transaction(SqlExecutor executor) {
        this.executor = executor;
    }

    public Connection getConnection() throws SQLException {
        Connection c = executor.connection.get();
        if (c == null) {
            c = SqlExecutorFactory.getConnection();
            c.setAutoCommit(true);
            executor.connection.set(c);
        }
        return c;
    }
}
