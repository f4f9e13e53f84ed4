/*
 * Registers a new SysParameterService as a configuration source with ConfigHelper once Spring has
 * built this configuration bean.
 */
package com.talroto.jcdp.conf.spring;

import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.web.service.dict.SysParameterService;

import javax.annotation.PostConstruct;

import org.springframework.context.annotation.Configuration;

@Configuration
public class SysParamConfigurer {

    @PostConstruct
    public void init() {
        //加入参数配置数据源
        ConfigHelper.addConfigSource(new SysParameterService());
    }
}
