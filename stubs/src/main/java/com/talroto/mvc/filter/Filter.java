/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc.filter;

/** Registers the handler of an AroundFilter for the controllers assignable to controllerClass. */
public class Filter {
    final Class<?> controllerClass;
    final AroundFilter aroundFilter;

    public Filter(Class<?> controllerClass, AroundFilter aroundFilter) {
        this.controllerClass = controllerClass;
        this.aroundFilter = aroundFilter;
    }
}
