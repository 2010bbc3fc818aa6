/*
 * Loads configuration from the classpath and from the deployed web application. getProperty reads
 * one key from the App resource bundle. loadPropertiesFiles merges a comma-separated list of
 * properties resources into a caller's Properties. readFile and readRealFile take a dotted
 * resource name such as "conf.app" and open the file conf/app.xml. readFile resolves it through a
 * class loader, and readRealFile resolves it as a file under the directory that holds WEB-INF.
 * That directory is found through the location of log4j.properties. The caller owns and must close
 * any stream returned.
 */
package com.altedex.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class PropertiesUtils {

    /**
     * A missing bundle and a missing key both raise MissingResourceException, and both give null.
     * The bundle is looked up for the default locale on each call.
     */
    public static String getProperty(String key) {
        String value = null;
        try {
            ResourceBundle bundle = ResourceBundle.getBundle("App");
            value = bundle.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
        return value;
    }

    /**
     * Paths resolve relative to this class's package unless they start with '/'. They are not
     * trimmed, so "a.properties, b.properties" looks up " b.properties". A missing resource is
     * skipped silently. Later files override earlier ones for the same key. The class lock keeps
     * concurrent loads from interleaving.
     */
    public static synchronized void loadPropertiesFiles(Properties properties, String propertiesPath) {
        String proFiles[] = propertiesPath.split(",");
        for (int i = 0; i < proFiles.length; i++) {
            InputStream is = null;
            try {
                is = PropertiesUtils.class.getResourceAsStream(proFiles[i]);
                if (is != null)
                    properties.load(is);
            } catch (IOException e) {
                // A read error is logged and printed, and the loop goes on with the next file;
                // keys already loaded from that file stay.
                ToftLogger.error("\u8BFB\u5C5E\u6027\u6587\u4EF6[{}]\u51FA\u9519:{}\uFF01", new Object[] { proFiles[i], e.getMessage() });
                System.err.println("\u8BFB\u5C5E\u6027\u6587\u4EF6[" + proFiles[i] + "]\u51FA\u9519\uFF01");
            } finally {
                try {
                    if (is != null)
                        is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Windows names take the Windows variant, and every other system, AIX included, takes the
     * Linux one. The stream is read from the file system under the web root.
     */
    public static InputStream readRealFile(String resourcePath, Class c) {
        if (System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") != -1)
            return getFilePathForWindows(resourcePath, c, true);
        if (System.getProperty("os.name").toUpperCase().indexOf("LINUX") != -1)
            return getFilePathForLinux(resourcePath, c, true);
        if (System.getProperty("os.name").toUpperCase().indexOf("AIX") != -1)
            return getFilePathForLinux(resourcePath, c, true);
        else
            return getFilePathForLinux(resourcePath, c, true);
    }

    /**
     * Same dispatch as readRealFile, but the resource is looked up through c's class loader.
     */
    public static InputStream readFile(String resourcePath, Class c) {
        if (System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") != -1)
            return getFilePathForWindows(resourcePath, c, false);
        if (System.getProperty("os.name").toUpperCase().indexOf("LINUX") != -1)
            return getFilePathForLinux(resourcePath, c, false);
        if (System.getProperty("os.name").toUpperCase().indexOf("AIX") != -1)
            return getFilePathForLinux(resourcePath, c, false);
        else
            return getFilePathForLinux(resourcePath, c, false);
    }

    /**
     * A name containing ".xml" past its first character loses its last four characters. Dots then
     * become File.separator and ".xml" is appended. With head set, log4j.properties must be on c's
     * class path and its location must contain WEB-INF, or a NullPointerException or
     * StringIndexOutOfBoundsException follows. For example,
     * "/opt/app/WEB-INF/classes/log4j.properties" with "conf.app" opens "/opt/app/conf/app.xml".
     * Only "%20" is decoded in that location.
     */
    private static InputStream getFilePathForLinux(String resourcePath, Class c, boolean head) {
        String path = null;
        if (resourcePath.indexOf(".xml") > 0)
            resourcePath = resourcePath.substring(0, resourcePath.length() - 4);
        path = resourcePath.replaceAll("\\.", File.separator) + ".xml";
        if (head) {
            // resolve against the web application root, located via log4j.properties under WEB-INF
            String ros = c.getClassLoader().getResource("log4j.properties").getFile().replaceAll("%20", " ");
            String value = ros.substring(0, ros.indexOf("WEB-INF"));
            if (value.charAt(0) == '/')
                path = value + path;
            else
                path = value + File.separator + path;
            try {
                return new FileInputStream(path);
            } catch (FileNotFoundException e) {
                // A missing file prints a stack trace and the method returns null.
                e.printStackTrace();
            }
        } else {
            // The class loader path is resolved without a leading slash, and an absent resource
            // gives null.
            URL url = c.getClassLoader().getResource(path);
            try {
                return url == null ? null : url.openStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Dots become '/'. The web root comes from this class's own class loader rather than c's. Its
     * leading slash is removed, so "/C:/web/WEB-INF/classes/log4j.properties" gives the root
     * "C:/web/" and "conf.app" opens "C:/web/conf/app.xml".
     */
    private static InputStream getFilePathForWindows(String resourcePath, Class c, boolean head) {
        String path = null;
        if (resourcePath.indexOf(".xml") > 0)
            resourcePath = resourcePath.substring(0, resourcePath.length() - 4);
        path = resourcePath.replaceAll("\\.", "/") + ".xml";
        if (head) {
            // resolve against the web application root, located via log4j.properties under WEB-INF
            String ros = PropertiesUtils.class.getClassLoader().getResource("log4j.properties").getFile().replaceAll("%20", " ");
            String value = ros.substring(0, ros.indexOf("WEB-INF"));
            if (value.charAt(0) == '/')
                value = value.substring(1);
            // A resource name that starts with '/' has that slash dropped so that it is not
            // doubled after the root.
            if (resourcePath.charAt(0) == '/')
                path = value + path.substring(1);
            else
                path = value + path;
            try {
                return new FileInputStream(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            URL url = c.getClassLoader().getResource(path);
            try {
                return url == null ? null : url.openStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
