/* Stand-in for the talroto framework (com.talroto.util), written for JCDP from its callers. */
package com.talroto.util;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ClassUtil {

    private static ClassLoader getClassLoader() {
        return Thread.currentThread().getContextClassLoader();
    }

    /** Loads a class; initialize runs its static initialisers, contextLoader picks the thread's class loader. */
    public static Class<?> loadClass(String className, boolean initialize, boolean contextLoader) {
        try {
            return Class.forName(className, initialize, contextLoader ? getClassLoader() : ClassUtil.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** All classes of the given packages and their sub-packages, loaded without initialising them. */
    public static Set<Class<?>> getClassSet(Object[] packageNames) {
        Set<Class<?>> classSet = new HashSet<Class<?>>();
        try {
            for (Object name : packageNames) {
                String packageName = name.toString().trim();
                String packagePath = packageName.replace('.', '/');
                Enumeration<URL> urls = getClassLoader().getResources(packagePath);
                while (urls.hasMoreElements()) {
                    URL url = urls.nextElement();
                    if ("file".equals(url.getProtocol())) {
                        addClasses(classSet, new File(url.toURI()), packageName);
                    } else if ("jar".equals(url.getProtocol())) {
                        JarFile jarFile = ((JarURLConnection) url.openConnection()).getJarFile();
                        Enumeration<JarEntry> entries = jarFile.entries();
                        while (entries.hasMoreElements()) {
                            String entryName = entries.nextElement().getName();
                            if (entryName.startsWith(packagePath + "/") && entryName.endsWith(".class")) {
                                String className = entryName.substring(0, entryName.length() - 6).replace('/', '.');
                                classSet.add(loadClass(className, false, true));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException(e);
        }
        return classSet;
    }

    private static void addClasses(Set<Class<?>> classSet, File dir, String packageName) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String fileName = file.getName();
            if (file.isDirectory()) {
                addClasses(classSet, file, packageName + "." + fileName);
            } else if (fileName.endsWith(".class")) {
                classSet.add(loadClass(packageName + "." + fileName.substring(0, fileName.length() - 6), false, true));
            }
        }
    }
}
