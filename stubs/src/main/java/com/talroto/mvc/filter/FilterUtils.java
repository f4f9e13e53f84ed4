/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterUtils {
    private static final List<Filter> FILTERS = new CopyOnWriteArrayList<Filter>();

    public static void addFilter(Filter filter) {
        FILTERS.add(filter);
    }

    /** Handler classes for a controller class, in registration order. */
    public static List<Class<? extends AroundHandler>> getHandlerClasses(Class<?> controllerClass) {
        List<Class<? extends AroundHandler>> list = new ArrayList<Class<? extends AroundHandler>>();
        for (Filter filter : FILTERS) {
            if (filter.controllerClass.isAssignableFrom(controllerClass)) {
                list.add(filter.aroundFilter.execute());
            }
        }
        return list;
    }
}
