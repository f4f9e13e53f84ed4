/*
 * Startup plugin that points the ORM mapping loader at the mapping folder, initializes it, then
 * passes the local properties to the SQL executor factory.
 */
package com.talroto.jcdp.core.plugin;

import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.mvc.PlugIn;
import com.talroto.mvc.PlugInContext;
import com.talroto.orm.executer.SqlExecutorFactory;
import com.talroto.orm.sqlbuilder.mapped.MappingConfigurer;

public class OrmMapping implements PlugIn {

    @Override
    public void init(PlugInContext context) {
        // The ormMappingPath parameter is resolved against the web root; if it is absent, get
        // returns null and toString throws.
        String mappingPath=context.getConfigParams().get("ormMappingPath").toString();
        //设置Mapping文档路径
        MappingConfigurer.setMappingLocation(context.getServletContext().getRealPath(mappingPath));
        MappingConfigurer.init();
        SqlExecutorFactory.setProperty(ConfigHelper.getLocalProperties());
    }

    @Override
    public void destroy() {
    }

}
