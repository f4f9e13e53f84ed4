/*
 * Records login sessions in the database and changes their state. saveSessionLog writes a row with
 * state 1 holding the user, session id, user agent, client IP and serving host:port.
 * updateStateBySessionID runs a mapped update that sets the state, and also the invalidation time
 * when the state is 0. deleteSession marks each given session 0 and invalidates the live
 * HttpSession if this server's SessionContext still holds it; invalidation makes the container
 * notify its session listeners.
 */
package com.talroto.jcdp.web.service.log;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.conf.global.SessionContext;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.jcdp.web.model.SessionInfo;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.DateUtil;
import com.talroto.util.IpUtil;
import com.talroto.util.RandomUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@Service
public class SessionServiceImpl extends Dao<SessionInfo> implements SessionService {

    public void saveSessionLog(LoginUserInfo userInfo, HttpSession session, HttpServletRequest request)
            throws Exception {
        SessionInfo sessionInfo = new SessionInfo();
        sessionInfo.setId(RandomUtil.get32UUID());

        // userInfo must carry a non-null id, since it is converted to a string here.
        sessionInfo.setUserid(userInfo.getId().toString());
        sessionInfo.setLoginname(userInfo.getLoginName());
        sessionInfo.setUsername(userInfo.getUserName());
        sessionInfo.setSessionid(session.getId());
        sessionInfo.setClienttype(request.getHeader("USER-AGENT"));
        sessionInfo.setIpaddress(IpUtil.getIpAddr(request));
        // Owner records which server instance handled the login, for example "app01:8080".
        sessionInfo.setOwner(request.getServerName()+":"+request.getServerPort());
        sessionInfo.setCreatetime(DateUtil.getDateTime());
        sessionInfo.setSessionstate(1);

        insert(sessionInfo);
    }

    @Override
    public int updateStateBySessionID(String sessionID, int state) throws Exception {
        Parameter parameter = new Parameter();
        parameter.put("sessionid", sessionID);
        parameter.put("sessionstate", state);
        // Only the closing state stamps invalidtime; any other state leaves it out of the
        // parameters.
        if (state == 0)
            parameter.put("invalidtime", DateUtil.getDateTime());
        return execute("updateStateBySessionID", parameter);
    }

    @Override
    public JSONArray getListPageSet(Map<String, Object> param, final PageSet pageSet, final OrderSet orderSet) throws Exception {
        return getJSONArray("getSessionList", param, pageSet, orderSet);
    }

    @Override
    public String deleteSession(String[] sessionIds) throws Exception {
        // The result is returned as an empty string whatever the loop does.
        String result = "";
        for (int i = 0; i < sessionIds.length; i++) {
            String sessionId = sessionIds[i];
            updateStateBySessionID(sessionId, 0);
            // Sessions absent from this server's SessionContext, such as ones held elsewhere or
            // already gone, only get the database update.
            HttpSession session = SessionContext.getSession(sessionId);
            if (session != null)
                session.invalidate();
        }
        return result;
    }
}
