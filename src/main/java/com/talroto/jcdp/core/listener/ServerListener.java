/*
 * Servlet context listener that logs the application's display name between two separator lines
 * once the web context has started; shutdown does nothing.
 */
package com.talroto.jcdp.core.listener;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerListener implements ServletContextListener {
    private static final Logger LOGGER=LoggerFactory.getLogger(ServerListener.class);
    @Override
    public void contextDestroyed(ServletContextEvent contextEvent) {
    }

    @Override
    public void contextInitialized(ServletContextEvent contextEvent) {
        LOGGER.info("---------------------------------");
        // getServletContextName gives the display name from the deployment descriptor, or null
        // when none is declared.
        LOGGER.info("系统[{}]启动完成.",contextEvent.getServletContext().getServletContextName());
        LOGGER.info("---------------------------------");
    }

}
