/*
 * Static registry, backed by a concurrent map, through which any code in the process can add, drop
 * and look up sessions by ID from many request threads at once.
 */
package com.talroto.jcdp.conf.global;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;

/**当前存活的HttpSession，以Session ID为键*/
public class SessionContext {
    private static final Map<String, HttpSession> SESSIONS = new ConcurrentHashMap<String, HttpSession>();

    /**
     * A session whose ID is already registered replaces the earlier entry.
     */
    public static void addSession(HttpSession session) {
        SESSIONS.put(session.getId(), session);
    }

    public static void delSession(String sessionId) {
        SESSIONS.remove(sessionId);
    }

    /**
     * Returns null for an ID that was never added or has been removed.
     */
    public static HttpSession getSession(String sessionId) {
        return SESSIONS.get(sessionId);
    }
}
