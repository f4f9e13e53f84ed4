/*
 * Builds a registry of controllers and their actions by scanning the controller base packages from
 * Dispatcher. init finds classes annotated with Controller and hands each to addController, which
 * derives a URL path from the class name, wraps every Action-annotated method declared on it in an
 * ActionInfo keyed by path/methodName, and stores the result in CONTROLLER_MAP. The maps are plain
 * static collections filled during scanning and read afterward through the getters.
 */
package com.talroto.jcdp.core.helper;

import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.ActionInfo;
import com.talroto.jcdp.core.model.ControllerInfo;
import com.talroto.mvc.Dispatcher;
import com.talroto.util.ArrayUtil;
import com.talroto.util.ClassUtil;
import com.talroto.util.CollectionUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 控制器类辅助类
 */
public final class ControllerHelper {

	private static final Logger LOGGER = LoggerFactory.getLogger(ControllerHelper.class);

    /**
     * Registered non-empty controller paths, used to detect duplicates.
     */
    private static final List<String> controllerPaths = new ArrayList<String>();
    private static final Map<String, ControllerInfo> CONTROLLER_MAP = new HashMap<String, ControllerInfo>();

    /**
     * An instance method that writes the static maps; calling it twice re-registers every
     * controller and logs each non-empty path as a duplicate.
     */
    public void init() {
        List<String> basePackagePath = Dispatcher.getControllerBasePackage();

        Set<Class<?>> classSet = ClassUtil.getClassSet(basePackagePath.toArray());
        if (CollectionUtil.isNotEmpty(classSet)) {
            if(LOGGER.isDebugEnabled()){
                LOGGER.info("初始化控制器类...");
            }

            classSet.stream()
                    .filter(clazz -> clazz.isAnnotationPresent(Controller.class))
                    .forEach(clazz -> addController(clazz));
            if(LOGGER.isDebugEnabled()){
                LOGGER.info("控制器类初始化完成！");
            }
        }
    }

    /**
     * 登记控制器类及其Action方法
     *
     * @param clazz
     */
    public static void addController(Class clazz) {
        ControllerInfo controllerInfo = new ControllerInfo();
        Controller controllerAnnotation = (Controller) clazz.getAnnotation(Controller.class);

        String controllerPath = dealControllerPath(clazz, Dispatcher.getControllerBasePackage());

        // Classes not ending in Controller get an empty path, are not tracked here, and still
        // register in CONTROLLER_MAP under the empty key.
        if (!controllerPath.equals("")) {
            if (controllerPaths.contains(controllerPath)) {
                String errMsg = "已存在同名的控制器路径[" + controllerPath + "]";
                // A duplicate is only logged; the put at the end still replaces the earlier
                // controller's entry.
                LOGGER.error(errMsg);
            } else {
                controllerPaths.add(controllerPath);
            }
        }

        controllerInfo.setDisplayName(controllerAnnotation.displayName());//功能名称
        controllerInfo.setPath(controllerPath);//url路径，相对于应用的根路径
        controllerInfo.setClazz(clazz);//类

        // Only methods declared on this class; inherited Action methods are not registered.
        Method[] methods = clazz.getDeclaredMethods();//成员函数

        if (ArrayUtil.isNotEmpty(methods)) {
            for (Method method : methods) {
                //方法上有Action注解则添加Action信息
                if (method.isAnnotationPresent(Action.class)) {
                    Action methodAnnotation = method.getAnnotation(Action.class);
                    ActionInfo actionInfo = new ActionInfo(clazz, method, methodAnnotation);
                    // Overloaded methods share a path, so only the last one iterated is kept.
                    String actionPath = getActionPath(controllerPath, method.getName());
                    actionInfo.setControllerPath(controllerPath);
                    actionInfo.setActionPath(actionPath);


                    controllerInfo.getActionInfoList().put(actionPath, actionInfo);
                }
            }
        }

        CONTROLLER_MAP.put(controllerPath, controllerInfo);
    }


    /**
     * 根据类及baseUrl，获取控制器路径
     *
     * @param cp          类
     * @param packagePaths
     * @return
     */
    public static String dealControllerPath(Class<?> cp, List<String> packagePaths) {
        // Stays empty when no base package matches, which yields .class below and so an empty
        // controller path.
        String path = "";
        String className = cp.getName();

        for (String packagePath : packagePaths) {
            packagePath = packagePath.trim();
            // A plain prefix test: the first listed package that prefixes the name wins, without
            // checking a dot boundary.
            if (className.startsWith(packagePath)) {
                path = className.substring(packagePath.length());
                break;
            }
        }

        // Example: base com.app.controller and class com.app.controller.sys.UserController give
        // /sys/UserController.class here, then /sys/User, then /sys/user.
        path = path.replace(".", "/") + ".class";

        if (path.endsWith("Controller.class")) {
            path = path.replace("Controller.class", "");

            if (!path.startsWith("/")) {
                path = "/" + path;
            }

            // 控制器名首字母转小写
            int pos = path.lastIndexOf("/");
            String subPackage = path.substring(0, pos);
            String controllerName = path.substring(pos + 1);

            String controllerFirst = controllerName.substring(0, 1);
            String controllerSecond = controllerName.substring(1);

            path = subPackage + "/" + controllerFirst.toLowerCase() + controllerSecond;
        } else {
            path = "";//类名不以Controller结尾，返回空路径
        }

        return path;
    }

    public static ControllerInfo getControllerInfo(String controllerPath) {
        return CONTROLLER_MAP.get(controllerPath);
    }

    public static List<String> getControllerPaths() {
        return controllerPaths;
    }

    public static Map<String, ControllerInfo> getControllerMap() {
        return CONTROLLER_MAP;
    }

    public static String getActionPath(String controllerPath,String methodName){
        return controllerPath+"/"+methodName;
    }



}
