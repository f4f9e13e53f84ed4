/* Stand-in for the talroto framework (com.talroto.orm), written for JCDP from its callers. */
package com.talroto.orm.executer;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Runs a Dao's statements. The connection of an open transaction is kept per thread (services are
 * shared singletons); without one, each statement borrows a pooled connection for the call only.
 */
public class SqlExecutor {
    final ThreadLocal<Connection> connection = new ThreadLocal<>();

    /** The thread's connection holder; its getConnection() opens one (autocommit on) if none. */
    public Transaction getTransaction() {
        return new Transaction(this);
    }

    public void enableTransaction() throws SQLException {
        getTransaction().getConnection().setAutoCommit(false);
    }

    public void commit() throws SQLException {
        Connection c = connection.get();
        if (c != null && !c.getAutoCommit()) {
            c.commit();
        }
    }

    public void rollback() throws SQLException {
        Connection c = connection.get();
        if (c != null && !c.getAutoCommit()) {
            c.rollback();
        }
    }

    /** Closes and forgets the thread's connection (the pool resets autocommit). */
    public void close() throws SQLException {
        Connection c = connection.get();
        connection.remove();
        if (c != null) {
            c.close();
        }
    }

    /** The thread's open connection, else a pooled one that release() gives back. */
    public Connection borrow() throws SQLException {
        Connection c = connection.get();
        return c != null ? c : SqlExecutorFactory.getConnection();
    }

    public void release(Connection c) throws SQLException {
        if (c != null && c != connection.get()) {
            c.close();
        }
    }
}
