/*
 * Finds every META-INF/toft-plugin.properties visible to the thread's context class loader and
 * reads each one's comma-separated errorConfigs entry into a Plugin. The resulting list is cached
 * in a static field. Because the method is synchronized and checks the field first, the scan runs
 * at most once and later calls return the same list.
 */
package com.altedex.core2.widget;

import com.altedex.core2.widget.bean.Plugin;
import com.altedex.utils.ToftLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

/**
 * 插件管理，读取类路径上每个META-INF/toft-plugin.properties
 */
public class WidgetManager {

    private static List plugins;

    public static synchronized List getConfig() {
        if (plugins == null) {
            List list = new ArrayList();
            try {
                Enumeration urls = Thread.currentThread().getContextClassLoader().getResources("META-INF/toft-plugin.properties");
                while (urls.hasMoreElements()) {
                    Properties properties = new Properties();
                    InputStream is = ((URL) urls.nextElement()).openStream();
                    try {
                        properties.load(is);
                    } finally {
                        is.close();
                    }
                    // A missing key gives an empty string, so that file still yields a Plugin with
                    // an empty list; stripAll trims the spaces around each name.
                    String[] errorConfigs = StringUtils.split(properties.getProperty("errorConfigs", ""), ",");
                    list.add(new Plugin(Arrays.asList(StringUtils.stripAll(errorConfigs))));
                }
            } catch (IOException e) {
                // An I/O failure is only logged; the plugins read before it are still cached, so
                // the scan is not repeated on a later call.
                ToftLogger.error("\u8BFB\u63D2\u4EF6\u914D\u7F6E\u51FA\u9519:{}", e.getMessage());
            }
            plugins = list;
        }
        return plugins;
    }
}
