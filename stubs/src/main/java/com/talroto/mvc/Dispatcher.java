/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc;

import com.talroto.mvc.binding.Bind;
import com.talroto.mvc.filter.AroundHandler;
import com.talroto.mvc.filter.FilterUtils;
import com.talroto.mvc.routing.RouteResult;
import com.talroto.mvc.view.View;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.util.ClassUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.HttpRequestHandler;

/**
 * Serves every request: /controller/path/action → public method "action" of the controller whose
 * path is /controller/path, parameters bound by name, handlers around it, the returned view rendered.
 */
public class Dispatcher implements HttpRequestHandler, ApplicationContextAware {
    private static final Logger LOGGER = LoggerFactory.getLogger(Dispatcher.class);
    private static final List<Class<?>> SIMPLE = Arrays.<Class<?>>asList(String.class, Integer.class, int.class,
            boolean.class, Timestamp.class);
    private static List<String> controllerBasePackage = new ArrayList<String>();
    private static String viewBasePath = "";
    private static final Map<String, Class<?>> controllerPaths = new ConcurrentHashMap<String, Class<?>>();
    private ApplicationContext context;

    public static void setControllerBasePackage(List<String> packages) {
        controllerBasePackage = packages;
    }

    public static List<String> getControllerBasePackage() {
        return controllerBasePackage;
    }

    public static void setViewBasePath(String path) {
        viewBasePath = path;
    }

    public static String getViewBasePath() {
        return viewBasePath;
    }

    public static Map<String, Class<?>> getControllerPaths() {
        return controllerPaths;
    }

    /** Maps the path of every Controller subclass in the base packages to its class. */
    public void initControllerPaths() {
        for (Class<?> cls : ClassUtil.getClassSet(controllerBasePackage.toArray())) {
            if (Controller.class.isAssignableFrom(cls) && !Modifier.isAbstract(cls.getModifiers())) {
                controllerPaths.put(controllerPath(cls), cls);
            }
        }
    }

    /** a.b.web.controller.dict.DictItemController under a.b.web.controller → /dict/dictItem; a name without Controller stays whole (SsoCore → /ssoCore). */
    private static String controllerPath(Class<?> cls) {
        String name = cls.getName();
        for (String base : controllerBasePackage) {
            if (name.startsWith(base)) {
                name = name.substring(base.length());
                break;
            }
        }
        if (name.endsWith("Controller")) {
            name = name.substring(0, name.length() - "Controller".length());
        }
        name = name.replace('.', '/');
        int pos = name.lastIndexOf('/');
        return name.substring(0, pos + 1) + Character.toLowerCase(name.charAt(pos + 1)) + name.substring(pos + 2);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    @Override
    public void handleRequest(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        if (req.getCharacterEncoding() == null) {
            req.setCharacterEncoding("UTF-8");
        }
        String path = req.getRequestURI().substring(req.getContextPath().length());
        int pos = path.lastIndexOf('/');
        String controllerPath = pos > 0 ? path.substring(0, pos) : "";
        Class<?> cls = controllerPaths.get(controllerPath);
        Method action = cls == null ? null : findAction(cls, path.substring(pos + 1));
        if (action == null) {
            res.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        Controller controller;
        try {
            controller = context.getBean(ControllerProvider.class).getController(new RouteResult(controllerPath));
        } catch (Exception e) {
            fail(res, e);
            return;
        }
        String type = req.getContentType();
        boolean multipart = type != null && type.toLowerCase().startsWith("multipart/form-data");
        controller.init(multipart ? new MultipartRequest(req) : req, res, controllerPath, action);
        service(controller);
    }

    /** A public instance method of that name declared below Controller, or null. */
    private static Method findAction(Class<?> cls, String name) {
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name) && !Modifier.isStatic(method.getModifiers())
                    && Controller.class.isAssignableFrom(method.getDeclaringClass())
                    && method.getDeclaringClass() != Controller.class) {
                return method;
            }
        }
        return null;
    }

    /** Handlers' before(), the action, handlers' after() in reverse, then the answer. */
    public void service(Controller controller) throws IOException {
        HttpServletResponse res = controller.getResponse();
        List<AroundHandler> handlers = new ArrayList<AroundHandler>();
        for (Class<? extends AroundHandler> cls : FilterUtils.getHandlerClasses(controller.getClass())) {
            handlers.add(context.getBean(cls));
        }
        Exception failure = null;
        int ran = 0;
        try {
            for (AroundHandler handler : handlers) {
                if (!handler.before(controller)) {
                    break;
                }
                ran++;
            }
        } catch (Exception e) {
            failure = e;
        }
        Object result = null;
        if (failure == null && ran == handlers.size()) {
            try {
                result = controller.actionMethod.invoke(controller, bind(controller));
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                controller.setException(cause instanceof Exception ? (Exception) cause : new Exception(cause));
            } catch (Exception e) {
                controller.setException(e);
            }
        }
        for (int i = ran - 1; i >= 0; i--) {
            try {
                handlers.get(i).after(controller);
            } catch (Exception e) {
                if (e != controller.getException()) {
                    LOGGER.error("after() of " + handlers.get(i).getClass().getName() + " failed", e);
                }
            }
        }
        if (failure == null) {
            failure = controller.getException();
        }
        try {
            if (failure == null && result instanceof View) {
                ((View) result).render(controller.getRequest(), res);
            }
        } catch (Exception e) {
            failure = e;
        }
        if (failure != null) {
            fail(res, failure);
        }
    }

    private static void fail(HttpServletResponse res, Exception e) throws IOException {
        LOGGER.error("request failed", e);
        if (res.isCommitted()) {
            return;
        }
        res.resetBuffer();
        res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        res.setContentType("text/plain;charset=UTF-8");
        res.getWriter().write(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    /** The action's arguments, bound by parameter name. */
    private static Object[] bind(Controller controller) throws Exception {
        HttpServletRequest req = controller.getRequest();
        Parameter[] params = controller.actionMethod.getParameters();
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            Class<?> type = params[i].getType();
            String name = params[i].getName();
            if (type == String[].class) {
                args[i] = req.getParameterValues(name);
            } else if (type == int[].class) {
                String[] values = req.getParameterValues(name);
                int[] ints = values == null ? null : new int[values.length];
                for (int j = 0; ints != null && j < values.length; j++) {
                    ints[j] = (Integer) convert(values[j], int.class);
                }
                args[i] = ints;
            } else if (type == PageSet.class) {
                String size = req.getParameter("pageSize");
                args[i] = new PageSet((Integer) convert(req.getParameter("pageIndex"), int.class),
                        size == null || size.trim().isEmpty() ? 10 : Integer.parseInt(size.trim()));
            } else if (type == OrderSet.class) {
                args[i] = new OrderSet(req.getParameter("orderField"), (Boolean) convert(req.getParameter("descended"), boolean.class));
            } else if (SIMPLE.contains(type)) {
                args[i] = convert(req.getParameter(name), type);
            } else {
                Bind bind = params[i].getAnnotation(Bind.class);
                args[i] = bean(req, type, bind == null ? "" : bind.prefix() + ".");
            }
        }
        return args;
    }

    /** A new entity whose fields (its own and inherited) are set from the parameters prefix + field name. */
    private static Object bean(HttpServletRequest req, Class<?> type, String prefix) throws Exception {
        Object bean = type.getDeclaredConstructor().newInstance();
        for (Class<?> cls = type; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                String value = req.getParameter(prefix + field.getName());
                int mod = field.getModifiers();
                if (value != null && !Modifier.isStatic(mod) && !Modifier.isFinal(mod) && SIMPLE.contains(field.getType())) {
                    field.setAccessible(true);
                    field.set(bean, convert(value, field.getType()));
                }
            }
        }
        return bean;
    }

    /** Text to one of the SIMPLE types; null or blank gives null (0 / false for primitives). */
    private static Object convert(String s, Class<?> type) throws Exception {
        if (type == String.class) {
            return s;
        }
        if (s == null || s.trim().isEmpty()) {
            if (!type.isPrimitive()) {
                return null;
            }
            s = type == boolean.class ? "false" : "0";
        }
        s = s.trim();
        if (type == Integer.class || type == int.class) {
            return Integer.valueOf(s);
        }
        if (type == boolean.class) {
            return "true".equalsIgnoreCase(s);
        }
        return new Timestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime());
    }
}
