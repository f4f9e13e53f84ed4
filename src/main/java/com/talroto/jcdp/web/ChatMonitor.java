/*
 * Every minute a background timer calls ChatService.clearOfflinedUsers with the value 60. Spring
 * calls afterPropertiesSet after injecting chatService, which creates and starts the timer. On
 * shutdown it calls destroy, which cancels the timer.
 */
package com.talroto.jcdp.web;

import com.talroto.jcdp.web.service.chat.ChatService;

import java.util.Timer;
import java.util.TimerTask;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ChatMonitor implements InitializingBean, DisposableBean {

        @Autowired
        private ChatService chatService;

        private Timer timer;

        private void UserStatusHandler() throws Exception {
                TimerTask task = new TimerTask() {
                        public void run() {
                                try {
                                        chatService.clearOfflinedUsers(60);
                                }
                                catch (Exception e) {
                                        e.printStackTrace();
                                }

                        }


                };
                timer = new Timer();
                // The first run starts after a 60 ms delay. After that the task repeats every 60 *
                // 1000 = 60,000 ms, measured from the end of the previous run.
                timer.schedule(task, 60, 60 * 1000);

        }

    @Override
    public void afterPropertiesSet() throws Exception {
        UserStatusHandler();
    }

    @Override
    public void destroy() throws Exception {
        // The timer is assigned only in afterPropertiesSet, so this cancel depends on that call
        // having run first.
        timer.cancel();
    }
}
