/*
 * Times each controller action and writes an operation log row for actions flagged for logging.
 * before stores the start time in a per-thread slot. after looks up the action's metadata and
 * builds a LogInfo from the action path, display names, the controller's remark, the session user
 * and the elapsed seconds, then inserts it through LogServiceImpl. If the action raised an
 * exception, its stack trace is logged and the exception is rethrown instead. before must run on
 * the same thread ahead of after, because after reads the stored time.
 */
package com.talroto.jcdp.web.filter;

import com.talroto.jcdp.core.helper.ControllerHelper;
import com.talroto.jcdp.core.model.ActionInfo;
import com.talroto.jcdp.core.model.ControllerInfo;
import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.jcdp.web.model.LogInfo;
import com.talroto.jcdp.web.service.log.LogServiceImpl;
import com.talroto.mvc.Controller;
import com.talroto.mvc.filter.AroundHandler;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class LogFilter implements AroundHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(LogFilter.class);
    /**
     * The component is shared across concurrent requests, so the start time is kept per thread;
     * each before call overwrites the previous value on that thread.
     */
    private final ThreadLocal<Long> startTime = new ThreadLocal<>();

    @Override
    public boolean before(Controller controller) throws Exception {
        startTime.set(System.currentTimeMillis());
        return true;
    }

    @Override
    public boolean after(Controller controller) throws Exception {
        String controllerPath = controller.getControllerPath();
        String actionName = controller.getActionName();
        ControllerInfo controllerInfo = ControllerHelper.getControllerInfo(controllerPath);
        ActionInfo actionInfo = controllerInfo.getAction(actionName);
        // Actions without registered metadata pass straight through: no log row and no exception
        // handling.
        if (actionInfo == null) {
            return true;
        }
        Exception e = controller.getException();
        if (actionInfo.isLog() || e != null) {
            if (e != null) {
                Writer writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                LOGGER.error(writer.toString());
                // Rethrowing skips the log row, so failed actions are never recorded in the table,
                // whatever isLog says.
                throw e;
            } else {
                long endTime = System.currentTimeMillis();
                // Milliseconds become seconds: 1530 ms gives 1.53.
                double spendTime = ((endTime - startTime.get()) / 1000.0);
                LogInfo logInfo = new LogInfo();
                // A LoginUserInfo must be in the session under "userInfo", because its id and
                // names are read below.
                LoginUserInfo userInfo = (LoginUserInfo)controller.getSession().getAttribute("userInfo");

                logInfo.setActionurl(actionInfo.getActionPath());
                logInfo.setAction(controllerInfo.getDisplayName()+"/"+actionInfo.getDisplayName());
                String remark = controller.getRemark();
                // Long remarks are cut to their first 999 characters, so a 1500-character remark
                // is stored as 999.
                if (remark != null && remark.length() > 1000)
                    remark = remark.substring(0, 999);
                logInfo.setRemark(remark);
                logInfo.setUserid(userInfo.getId().toString());
                logInfo.setSessionid(controller.getSession().getId());
                logInfo.setSpendtime(BigDecimal.valueOf(spendTime));
                logInfo.setLoginname(userInfo.getLoginName());
                logInfo.setUsername(userInfo.getUserName());

                LogServiceImpl logService = new LogServiceImpl();
                logService.insert(logInfo);
            }
        }
        return true;
    }
}
