/*
 * Startup plugin that first configures log4j from a properties file picked by the run mode, then
 * loads the exception loader class and initializes ControllerHelper. Logging is configured before
 * either of those runs. Nothing is released on destroy.
 */
package com.talroto.jcdp.core.plugin;

import com.talroto.jcdp.core.exception.ExceptionLoader;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.core.helper.ControllerHelper;
import com.talroto.mvc.PlugIn;
import com.talroto.mvc.PlugInContext;
import com.talroto.util.ClassUtil;

import java.io.File;

import org.apache.log4j.PropertyConfigurator;

public class SystemPlugin implements PlugIn {
    @Override
    public void init(PlugInContext plugInContext) {
        configLog(plugInContext);
        loadStatic();
    }

    @Override
    public void destroy() {
    }

    private void loadStatic(){
        //加载异常处理类
        Class<?>[] classList={
                ExceptionLoader.class
        };
        for(Class<?> cls:classList){
            ClassUtil.loadClass(cls.getName(),true,true);
        }
        //初始化ControllerHelper类，以便之后获取ActionInfo
        new ControllerHelper().init();
    }

    /**配置日志**/
    private void configLog(PlugInContext context){
        String realWorkDir = context.getServletContext().getRealPath("/");
        // A trailing separator is needed so that appending the relative properties path gives a
        // valid file path; the same value is exposed as the workdir system property.
        if (!realWorkDir.endsWith(File.separator)) {
            realWorkDir += File.separator;
        }
        System.setProperty("workdir", realWorkDir);
        String log_Prop = "";
        // The match is case-insensitive; any mode other than debug, unknown ones included, falls
        // through default into release. Debug also makes Druid log through log4j with executable
        // SQL and uses the plain log4j.properties.
        switch (ConfigHelper.getJcdpRunMode().toLowerCase()) {
            default:
            case "release":
                log_Prop = "WEB-INF/classes/config/log4j.release.properties";
                break;
            case "debug":
                System.setProperty("druid.logType", "log4j");
                System.setProperty("druid.log.stmt.executableSql", "true");
                log_Prop = "WEB-INF/classes/config/log4j.properties";
                break;
        }
        PropertyConfigurator.configure(realWorkDir + log_Prop);
    }


}
