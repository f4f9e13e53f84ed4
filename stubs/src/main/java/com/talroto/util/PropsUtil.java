/* Stand-in for the talroto framework (com.talroto.util), written for JCDP from its callers. */
package com.talroto.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class PropsUtil {

    /** Loads a class path resource (e.g. "jcdp.properties"), read as UTF-8. */
    public static Properties loadProps(String fileName) {
        Properties props = new Properties();
        try (InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName)) {
            if (is == null) {
                throw new IllegalStateException(fileName + " not found on the class path");
            }
            props.load(new InputStreamReader(is, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + fileName, e);
        }
        return props;
    }

    public static String getString(Properties props, String key, String defaultValue) {
        return props.getProperty(key, defaultValue);
    }
}
