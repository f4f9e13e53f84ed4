/*
 * Keeps SessionContext's registry of live HTTP sessions in step with the container. Each created
 * session is added. When a session is destroyed, its "userInfo" attribute is removed, the session
 * is invalidated and dropped from the registry, and its database record is set to state 0 through
 * SessionServiceImpl. A cleanup failure is logged with the session id, and the destruction is
 * logged in every case.
 */
package com.talroto.jcdp.web.filter;

import com.talroto.jcdp.conf.global.SessionContext;
import com.talroto.jcdp.web.service.log.SessionService;
import com.talroto.jcdp.web.service.log.SessionServiceImpl;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionListener implements HttpSessionListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(SessionListener.class);

    @Override
    public void sessionCreated(HttpSessionEvent event) {
        SessionContext.addSession(event.getSession());
    }

    @Override
    public void sessionDestroyed(HttpSessionEvent event) {
        HttpSession session = event.getSession();
        if (session == null) return ;
        // The id is read up front, because HttpSession methods can throw IllegalStateException
        // once the session is invalidated.
        String sessionId = session.getId();
        try {
            session.removeAttribute("userInfo");
            session.invalidate();
            SessionContext.delSession(sessionId);

            SessionService sessionService = new SessionServiceImpl();
            // State 0 marks the session record closed; the update also stamps its invalidation
            // time.
            sessionService.updateStateBySessionID(sessionId, 0);
        } catch (Exception e) {
            LOGGER.error("更改会话状态："+sessionId+"失败！", e);
        }
        LOGGER.info("销毁了一个Session连接："+sessionId);
    }
}
