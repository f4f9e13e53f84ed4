/*
 * Shared string constants: property keys read from jcdp.properties, default paths, a session
 * attribute name and upload directory keys.
 */
package com.talroto.jcdp.core;

public interface Constant {
    String JCDP_VERSION = "jcdp.version";
    String CONFIG_FILE = "jcdp.properties";

    /**
     * logo文件
     */
    String JCDP_LOGO_ICO = "jcdp.logo.ico";
    String JCDP_LOGO_PNG = "jcdp.logo.png";

    /**
     * 应用标题
     */
    String JCDP_APP_TITLE = "jcdp.app.title_cn";
    String JCDP_APP_ETITLE = "jcdp.app.title_en";

    /**
     * 版权所有
     */
    String JCDP_RUNMODE = "jcdp.runMode";
    /**
     * Value of this key is lower-cased by CoreConfiguration and matched against "debug" or
     * "release" to pick a log4j file.
     */
    String JCDP_PLATFORMURL = "jcdp.platformUrl";
    String JCDP_APPDOWNLOAD = "jcdp.appdownload";
    String JCDP_APP_COPYRIGHT = "jcdp.app.copyright";
    String JCDP_APP_TECHSUPPORT = "jcdp.app.techSupport";

    /**
     * 框架默认定义的一些路径
     */
    String JCDP_BASEPACKAGE = "com.talroto.jcdp";
    /**
     * Has leading and trailing slashes, unlike JCDP_ASSETPATH below.
     */
    String JCDP_BASEVIEWPATH = "/WEB-INF/view/";
    String JCDP_ASSETPATH = "/asset";

    /**
     * 日志路径
     */
    String JCDP_LOG4JURL = "WEB-INF/classes/config/log4j.properties";
    /**
     * Relative to the web application root; CoreConfiguration prefixes the real working directory
     * and uses this file in "release" mode and the one above in "debug" mode.
     */
    String JCDP_LOG4JURL_RELEASE = "WEB-INF/classes/config/log4j.release.properties";

    /**
     * orm mapping路径
     */
    String PARAM_ORM_MAPPING_PATH = "ormMappingPath";

    /**
     * 缓存和Session属性
     */
    String SESSION_USERINFO = "userInfo";

    /**
     * 系统级常量
     */
    String DEFAULT_USERPASSOWRD = "CHANGE_ME";

    /**
     * 文件上传目录配置
     */
    String JCDP_UPLOADFILEROOT = "jcdp.uploadFileRoot";
    String JCDP_UPLOADUSERIMGROOT = "jcdp.uploadFile.userImg";
    String JCDP_UPLOADGROUPIMGROOT = "jcdp.uploadFile.groupImg";
}
