/*
 * Static configuration lookup that layers jcdp.properties under a list of pluggable ConfigSource
 * objects. getProperty(key, default) is the core: the local file answers first, and the sources
 * are consulted, newest first, only when the key is absent locally or listed in overrideKeySet.
 * The JSON and typed getters wrap it and memoize results in cachedProperties under keys of the
 * form key->TypeName, so source changes go unseen until the matching cache entries are cleared.
 * The many named getters are thin wrappers supplying a key and a default.
 */
package com.talroto.jcdp.core.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.model.ConfigSource;
import com.talroto.util.PropsUtil;
import com.talroto.util.StringUtil;
import com.talroto.util.UrlUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.core.convert.converter.Converter;
import org.springframework.core.convert.support.ConfigurableConversionService;
import org.springframework.core.convert.support.DefaultConversionService;

public final class ConfigHelper {

    private static final Log logger = LogFactory.getLog(ConfigHelper.class);

    /**
     * Loaded once at class initialization; this class never reloads it.
     */
    private static final Properties localProperties = PropsUtil.loadProps("jcdp.properties");

    /**
     * Holds at most one source per concrete class; later entries take precedence because lookups
     * walk from the end.
     */
    private static List<ConfigSource> configSources = new ArrayList<ConfigSource>();

    /**
     * Cache of parsed or converted values, e.g. key jcdp.runMode->java.lang.String; raw strings
     * from getProperty(key, default) are not cached.
     */
    private static Map<String, Object> cachedProperties = new ConcurrentHashMap<String, Object>();

    /**
     * Keys whose local value yields to the config sources.
     */
    private static Set<String> overrideKeySet = new HashSet<String>();

    private static ConfigurableConversionService conversionService = new DefaultConversionService();

    /**
     * When true, every string returned by getProperty(key, default), defaults included, is
     * trimmed.
     */
    private static boolean trimValue = true;

    private static final String pointer = "->";

    public static Properties getLocalProperties() {return localProperties;}

    public static void setTrimValue(Boolean trimValue) {
        ConfigHelper.trimValue = trimValue;
    }

    public static Set<String> getOverrideKeySet() {
        return overrideKeySet;
    }

    public static void addOverrideKey(String key) {
        overrideKeySet.add(key);
    }

    public static void removeOverrideKey(String key) {
        overrideKeySet.remove(key);
    }

    public static void clearCachedProperties() {
        cachedProperties.clear();
    }

    /**
     * Removes every cached type of one key, since all cache keys start with key->; e.g. pageStyle
     * clears pageStyle->com.alibaba.fastjson.JSONObject. ConcurrentHashMap tolerates removal
     * during this iteration.
     */
    public static synchronized void clearCachedProperty(String key) {
        for(String item : cachedProperties.keySet()) {
            if(item.startsWith(key + pointer)) {
                cachedProperties.remove(item);
            }
        }
    }

    public static void addConverter(Converter<String, ?> converter) {
        conversionService.addConverter(converter);
    }

    /**
     * Silently ignores a source whose exact class is already registered, so a second instance
     * cannot replace the first without removeConfigSourceByType.
     */
    public static synchronized void addConfigSource(ConfigSource configSource) {
        for(ConfigSource existing : configSources) {
            if (existing.getClass().equals(configSource.getClass())) return;
        }
        configSources.add(configSource);
    }

    public static void clearConfigSource() {
        configSources.clear();
    }

    /**
     * Matches the exact class, not subclasses, and removes only the last such entry; returns null
     * when none matches.
     */
    public static synchronized ConfigSource removeConfigSourceByType(Class<? extends  ConfigSource> clazz) {
        for(int i = configSources.size() - 1;i >= 0;i--) {
            ConfigSource configSource = configSources.get(i);
            if(configSource.getClass().equals(clazz)) {
                return configSources.remove(i);
            }
        }
        return null;
    }

    public static String getAssertUrl(HttpServletRequest request) {
        // The value local, which is also the default, means assets are served from this
        // application's root URL.
        String value = getProperty("assetUrl", "local");
        if(value.equals("local")) {
            return UrlUtil.getRootUrl(request);
        }
        return value;
    }

    public static String getJcdpRunMode() {
        String value = getProperty("jcdp.runMode", String.class, "release");
        return value;
    }

    public static String getVersion() {
        String value = getProperty("jcdp.version", String.class, "1.0");
        return value;
    }

    public static String getUploadFileRoot() {
        String value = getProperty("jcdp.uploadFileRoot", String.class, "uploadFiles");
        return value;
    }

    public static String getUploadUserImgRoot() {
        // With both keys unset this gives uploadFiles/userAvatars.
        String value = getUploadFileRoot() + "/" + getProperty("jcdp.uploadFile.userImg", String.class, "userAvatars");
        return value;
    }

    public static String getUploadGroupImgRoot() {
        String value = getUploadFileRoot() + "/" + getProperty("jcdp.uploadFile.groupImg", String.class, "groupAvatars");
        return value;
    }


    public static String getJcdpPlatformUrl() {
        String value = getProperty("jcdp.platformUrl", String.class, "");
        return value;
    }

    public static String getJcdpAppDownload() {
        // The default is a JSON-like string with custom set to false and a fallback download URL.
        String value = getProperty("jcdp.appdownload", String.class, "{custom:false,customurl:\"https://www.pgyer.com/exampleapp\"}");
        return value;
    }

    public static String getAppCopyright() {
        String value = getProperty("jcdp.app.copyright", String.class, "");
        return value;
    }

    public static String getAppTechSupport() {
        String value = getProperty("jcdp.app.techSupport", String.class, "");
        return value;
    }

    public static String getAppIco() {
        String value = getProperty("jcdp.logo.ico", String.class, "image/jcdp/logo/logo.ico");
        return value;
    }

    public static String getAppLogo() {
        String value = getProperty("jcdp.logo.png", String.class, "image/jcdp/logo/logo64.png");
        return value;
    }

    public static String getAppTitle() {
        String value = getProperty("jcdp.app.title_cn", String.class, "");
        return value;
    }

    public static String getAppETitle() {
        String value = getProperty("jcdp.app.title_en", String.class, "");
        return value;
    }

    /**
     * 获取页面风格，pageStyle的配置
     */
    public static String getPageStyle(String userAgent) {
        // Parsed once and cached; userAgent must be non-null whenever pageStyle is configured.
        JSONObject pageStyle = getAsJSONObject("pageStyle");
        /**
         * pageStyle={android:'mobile',curl:'pc'}
         */
        if(pageStyle != null) {
            for(String key : pageStyle.keySet()) {
                // Substring match; the first key hit in the JSONObject's iteration order wins,
                // e.g. a user agent containing android maps to mobile with the sample config.
                if(userAgent.contains(key)) {
                    return pageStyle.getString(key);
                }
            }
        }
        // Used when pageStyle is unset, unparsable or has no matching key; getViewPath then yields
        // /WEB-INF/view/talroto.
        return "talroto";
    }

    public static String getViewPath(String userAgent) {
        return "/WEB-INF/view/" + getPageStyle(userAgent);
    }

    /**
     * 获取配置值:
     * 先取localProperties中的值；
     * 若没有该值或key在overrideKeySet中，则从后往前依次查找configSources，
     * 仍为空时返回默认值
     *
     * 如果没有配置在configSources中可以添加
     * ConfigHelper.addConfigSource(new MyConfigSource())
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getProperty(String key,String defaultValue) {
        // A local hit for a key outside overrideKeySet is returned as is, and the default is never
        // consulted.
        String value = PropsUtil.getString(localProperties, key, null);
        if(value == null || overrideKeySet.contains(key)) {
            // Walks sources from the newest added backward, stopping at the first non-null answer.
            for (int i = configSources.size() - 1; i >= 0; i--) {
                try {
                    // Each call overwrites value, so for an override key the local value is lost
                    // once a source returns null.
                    value = configSources.get(i).getProperty(key, null);
                }catch (Exception ex) {
                    if(logger.isErrorEnabled()) {
                        logger.error(String.format("Error getting property [%s] in %s", key,
                                configSources.get(i).getClass().getCanonicalName()), ex);
                    }
                }
                if (value == null) continue;

                if (logger.isDebugEnabled()) {
                    logger.debug(String.format("Found overrode property [%s] with value [%s] in %s", key, value,
                            configSources.get(i).getClass().getCanonicalName()));
                }
                break;
            }
            // Covers both no source answering and an empty answer, per StringUtil.isEmpty.
            if (StringUtil.isEmpty(value)) {
                value = defaultValue;
            }
        }

        if(value != null && trimValue) {
            return value.trim();
        }
        return value;
    }

    /**
     * 获取字符串配置
     * @param key
     * @return
     */
    public static String getProperty(String key) {
        return getProperty(key, (String)null);
    }

    /**
     * 获取json数组类型的配置值
     * @param key
     * @return
     */
    public static JSONArray getAsJSONArray(String key) {
        // E.g. key menus caches under menus->com.alibaba.fastjson.JSONArray.
        String cacheKey = key + pointer + JSONArray.class.getCanonicalName();
        Object value = cachedProperties.get(cacheKey);
        if (value == null) {
            value = getProperty(key);
            if (value != null) {
                try {
                    value = JSON.parseArray(value.toString());
                    // Only successful parses are cached; a missing key or bad JSON is looked up
                    // and parsed again on every call.
                    if (value != null) cachedProperties.put(cacheKey, value);
                } catch (Exception ex) {
                    if(logger.isErrorEnabled()) {
                        logger.error(String.format("Error parsing property %s value %s to json", key, value), ex);
                    }
                    // Parse errors are swallowed, so callers must handle a null result.
                    value = null;
                }
            }
        }
        return (JSONArray)value;
    }

    /**
     * 获取json类型的配置
     * @param key
     * @return
     */
    public static JSONObject getAsJSONObject(String key) {
        String cacheKey = key + pointer + JSONObject.class.getCanonicalName();
        Object value = cachedProperties.get(cacheKey);
        if (value == null) {
            value = getProperty(key);
            if (value != null) {
                try {
                    value = JSON.parseObject(value.toString());
                    if (value != null) cachedProperties.put(cacheKey, value);
                } catch (Exception ex) {
                    if(logger.isErrorEnabled()) {
                        logger.error(String.format("Error parsing property %s value %s to json", key, value), ex);
                    }
                    value = null;
                }
            }
        }
        return (JSONObject)value;
    }

    /**
     * 根据配置的value自动转换目标类型，如果转换失败则返回默认值
     * @param key
     * @param targetType
     * @param defaultValue
     * @param <T>
     * @return
     */
    public static <T> T getProperty(String key, Class<T> targetType, T defaultValue) {
        long start = System.currentTimeMillis();
        String cacheKey = key + pointer + targetType.getCanonicalName();
        try {
            Object value = cachedProperties.get(cacheKey);
            // A cache hit skips lookup entirely, so new source values are ignored until the entry
            // is cleared.
            if (value != null) return (T)value;

            value = getProperty(key);

            // Unsupported target types return the default without caching it.
            if (!conversionService.canConvert(String.class, targetType)) return defaultValue;

            // A missing key passes null, which the conversion service turns into null, so the
            // default applies.
            value = conversionService.convert(value, targetType);
            if (value == null) value = defaultValue;

            // The default itself gets cached, so a later call with a different default for the
            // same key and type still returns the first one; e.g. getJcdpRunMode with nothing set
            // caches release.
            if (value != null) cachedProperties.put(cacheKey, value);
            return (T)value;

        }catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }finally {
            if(logger.isDebugEnabled()) {
                logger.debug(String.format("Get property %s with %dms", key, System.currentTimeMillis() - start));
            }
        }
    }

    public static <T> T getProperty(String key, Class<T> targetType) {
        return getProperty(key, targetType, null);
    }

}
