/* Stand-in for the talroto framework (com.talroto.util), written for JCDP from its callers. */
package com.talroto.util;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class ClassUtil {

    private static ClassLoader getClassLoader() {
        return Thread.currentThread().getContextClassLoader();
    }

    /** Loads a class with the thread's class loader; initialize runs its static initialisers (the third argument is always true in JCDP). */
    public static Class<?> loadClass(String className, boolean initialize, boolean contextLoader) {
        try {
            return Class.forName(className, initialize, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** All classes of the given packages and their sub-packages (class folders), loaded without initialising them. */
    public static Set<Class<?>> getClassSet(Object[] packageNames) {
        Set<Class<?>> classSet = new HashSet<Class<?>>();
        try {
            for (Object name : packageNames) {
                Enumeration<URL> urls = getClassLoader().getResources(name.toString().replace('.', '/'));
                while (urls.hasMoreElements()) {
                    addClasses(classSet, new File(urls.nextElement().toURI()), name.toString());
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException(e);
        }
        return classSet;
    }

    private static void addClasses(Set<Class<?>> classSet, File dir, String packageName) {
        for (File file : dir.listFiles()) {
            String fileName = file.getName();
            if (file.isDirectory()) {
                addClasses(classSet, file, packageName + "." + fileName);
            } else if (fileName.endsWith(".class")) {
                classSet.add(loadClass(packageName + "." + fileName.substring(0, fileName.length() - 6), false, true));
            }
        }
    }
}
