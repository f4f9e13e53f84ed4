/*
 * Registers, after the bean is built, one MVC filter pairing BaseController with this class's
 * AroundFilter annotation, whose execute value is LogFilter.
 */
package com.talroto.jcdp.conf.spring;

import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.filter.LogFilter;
import com.talroto.mvc.filter.AroundFilter;
import com.talroto.mvc.filter.Filter;
import com.talroto.mvc.filter.FilterUtils;

import javax.annotation.PostConstruct;

import org.springframework.context.annotation.Configuration;

@Configuration
@AroundFilter(execute = LogFilter.class)
public class SysConfigurer {
    @PostConstruct
    public void init(){
        initMVCFilters();
    }

    private void initMVCFilters(){
        // The annotation is read from this class at runtime, so changing the filter means changing
        // the annotation above.
        FilterUtils.addFilter(new Filter(BaseController.class, SysConfigurer.class.getAnnotation(AroundFilter.class)));
    }
}
