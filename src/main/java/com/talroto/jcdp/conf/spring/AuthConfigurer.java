/*
 * Spring configuration that, once built, reads its own AroundFilter annotation, which names
 * AuthFilter, and passes it with BaseController.class to FilterUtils.addFilter.
 */
package com.talroto.jcdp.conf.spring;

import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.filter.AuthFilter;
import com.talroto.mvc.filter.AroundFilter;
import com.talroto.mvc.filter.Filter;
import com.talroto.mvc.filter.FilterUtils;

import javax.annotation.PostConstruct;

import org.springframework.context.annotation.Configuration;

@Configuration
@AroundFilter(execute = AuthFilter.class)
public class AuthConfigurer {
	
	@PostConstruct
    public void init(){
        // Runs once after Spring creates the bean, so the filter is added while the context starts
        // up.
        initMVCFilters();
    }

    //加载filter至cetc54mvc中
    private void initMVCFilters(){
        // The filter type is read from this class's annotation, so it is declared in one place.
        AroundFilter af = AuthConfigurer.class.getAnnotation(AroundFilter.class);

        // 加载AuthConfigurer配置的filter
        FilterUtils.addFilter(new Filter(BaseController.class,af));

    }

}
