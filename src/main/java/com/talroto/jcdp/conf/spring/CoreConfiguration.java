/*
 * Sets up the web application once Spring has built its context. The init method stores that
 * context in a static field for getBeanCountOfType, then runs its setup steps in a fixed order:
 * log4j chosen by run mode, controller packages and view path pushed into Dispatcher, a shared
 * FreeMarker configuration, registration of @Controller beans with ControllerHelper, and ORM
 * mapping loading. It also declares an exception loader bean, the dispatcher bean, and a
 * ControllerProvider that maps a route's controller path to a class through Dispatcher's path
 * table and fetches that bean from the context.
 */
package com.talroto.jcdp.conf.spring;

import com.talroto.jcdp.core.Constant;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.exception.ExceptionLoader;
import com.talroto.jcdp.core.exception.JCDPException;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.core.helper.ControllerHelper;
import com.talroto.mvc.ControllerProvider;
import com.talroto.mvc.Dispatcher;
import com.talroto.mvc.routing.RouteResult;
import com.talroto.orm.executer.SqlExecutorFactory;
import com.talroto.orm.sqlbuilder.mapped.MappingConfigurer;
import com.talroto.util.StringUtil;

import freemarker.template.TemplateExceptionHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationObjectSupport;
import org.springframework.web.util.WebUtils;

@Configuration
public class CoreConfiguration extends WebApplicationObjectSupport
{
	@Resource
	protected Environment environment;//获取应用环境对象

	/**
	 * Static so getBeanCountOfType can be called without an instance; it stays null until init
	 * runs, so an earlier call ends in a NullPointerException.
	 */
	private static WebApplicationContext webApplicationContext;

	/**
	 * 获取指定类型的ioc容器中的bean定义数目
	 * @param clazz 指定类型
	 * @return 目标类型的bean定义数目
	 */
	public static int getBeanCountOfType(Class clazz)
	{
		// The length of the returned name array is the count of bean definitions matching the
		// type, subclasses and implementations included.
		return webApplicationContext.getBeanNamesForType(clazz).length;
	}

	@PostConstruct
	public void init()
	{
		webApplicationContext = this.getWebApplicationContext();
		initLog();
		// initMvc must run before initFreeMarker, because the FreeMarker template loader is rooted
		// at the view base path that initMvc stores in Dispatcher.
		initMvc();
		initFreeMarker();
		initHelpers();
		initOrmMapping();
	}

	private void initMvc()
	{
		String base = ConfigHelper.getProperty("mvc.controllerBasePackage");
		List<String> packages = new ArrayList<String>();
		if(StringUtils.isNotEmpty(base))
		{
			// Splits the value into a package list on semicolons, dropping empty entries and
			// trimming the rest, e.g. "a.b; c.d;" becomes ["a.b", "c.d"]; a missing or empty
			// property yields an empty list.
			String[] strs = base.split(";");
			for(String str : strs)
			{
				if(StringUtil.isNotEmpty(str))
				{
					packages.add(str.trim());
				}
			}
		}
		Dispatcher.setControllerBasePackage(packages);
		base = ConfigHelper.getProperty("mvc.viewBasePath");
		// When the property is absent, Dispatcher's existing view path is kept; one trailing slash
		// is stripped, so "/WEB-INF/view/" becomes "/WEB-INF/view".
		if(base!= null)
		{
			if(base.endsWith("/"))
			{
				Dispatcher.setViewBasePath(base.substring(0,base.length() -1 ));
			}
			else
			{
				Dispatcher.setViewBasePath(base);
			}
		}
	}

	private void initFreeMarker()
	{
		// Reuses any configuration already stored under "freemarker_config"; only when none exists
		// is a UTF-8, rethrowing one built and stored there for later lookups to share.
		freemarker.template.Configuration cfg = (freemarker.template.Configuration) getServletContext().getAttribute("freemarker_config");
		if(cfg == null)
		{
			cfg = new freemarker.template.Configuration();
			cfg.setDefaultEncoding("UTF-8");
			cfg.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
			cfg.setServletContextForTemplateLoading(getServletContext(),Dispatcher.getViewBasePath());
			getServletContext().setAttribute("freemarker_config",cfg);
		}
	}

	private void initOrmMapping()
	{
		String mappingPath = ConfigHelper.getProperty("ormMappingPath");
		// With no mapping path configured, the whole step, including the SqlExecutorFactory setup,
		// is skipped; a missing mapping file is wrapped in JCDPException, which aborts init.
		if(StringUtils.isNotEmpty(mappingPath))
		{
			try {
				MappingConfigurer.setMappingLocation(WebUtils.getRealPath(getServletContext(),mappingPath));
				MappingConfigurer.init();
			} catch (FileNotFoundException e) {
				throw new JCDPException(e);
			}
			SqlExecutorFactory.setProperty(ConfigHelper.getLocalProperties());
		}
	}

	private void initHelpers()
	{
		//controller添加到helper中
		Map<String,Object> beanMap = this.getWebApplicationContext().getBeansWithAnnotation(Controller.class);
		for(Object bean : beanMap.values())
		{
			ControllerHelper.addController(bean.getClass());
		}
	}

	private void initLog()
	{
		String log_Prop = "";
		String realWorkDir = getServletContext().getRealPath("/");
		// Ensures a trailing separator so the relative log4j paths in Constant join cleanly, e.g.
		// "/srv/app" plus "WEB-INF/classes/config/log4j.properties".
		if(!realWorkDir.endsWith(File.separator)) realWorkDir = realWorkDir + File.separator;
		// Set before configure so the log4j properties file can reference ${workdir}.
		System.setProperty("workdir",realWorkDir);
		// Run mode is matched case-insensitively; "debug" also turns on Druid's SQL statement
		// logging, and any other mode leaves log_Prop empty, so configure is given the bare
		// working directory.
		switch (ConfigHelper.getJcdpRunMode().toLowerCase())
		{
			case "debug": {
				System.setProperty("druid.logType", "log4j");
				System.setProperty("druid.log.stmt.executableSql","true");
				log_Prop = Constant.JCDP_LOG4JURL;
				break;
			}
			case "release":log_Prop = Constant.JCDP_LOG4JURL_RELEASE;break;
			default:break;
		}
		PropertyConfigurator.configure(realWorkDir + log_Prop);
	}

	@Bean
	public ExceptionLoader exceptionLoader()
	{
		return new ExceptionLoader();
	}

	@Bean
	public ControllerProvider controllerProvider()
	{
		return new ControllerProvider() {
			@Override
			public com.talroto.mvc.Controller getController(RouteResult routeResult) throws Exception
			{
				// The route's controller path is looked up in Dispatcher's path table to get a
				// class, and the bean of that class is taken from the Spring context.
				return (com.talroto.mvc.Controller) getWebApplicationContext().getBean((Class) Dispatcher.getControllerPaths().get(routeResult.getControllerPath()));
			}
		};
	}

	@Bean(name = "mvcDispatcher")
	public Dispatcher mvcDispatcher()
	{
		Dispatcher dispatcher = new Dispatcher();
		dispatcher.initControllerPaths();
		return dispatcher;
	}
}
