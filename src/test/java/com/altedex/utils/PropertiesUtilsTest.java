/*
 * Checks PropertiesUtils: single settings read from the app properties, and several
 * comma-separated files merged into one Properties with a missing file skipped. It also reads XML
 * as config.menu from the class path and as config.menu.xml from the web root.
 */
package com.altedex.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.util.Properties;
import java.util.Scanner;

import org.junit.jupiter.api.Test;

class PropertiesUtilsTest {

    @Test
    void readsAppSettings() {
        assertEquals("/config/toft/ToftErrorCode.properties", PropertiesUtils.getProperty("errorCodeConfigFileName"));
        assertNull(PropertiesUtils.getProperty("noSuchSetting"));
    }

    @Test
    void loadsSeveralFilesIntoOne() {
        Properties properties = new Properties();
        // The missing middle file does not stop the third from loading, as the presence of
        // cache.capacity shows.
        PropertiesUtils.loadPropertiesFiles(properties, "/App.properties,/missing.properties,/oscache.properties");
        assertEquals("/config/toft/ToftErrorCode.properties", properties.getProperty("errorCodeConfigFileName"));
        assertEquals("1000", properties.getProperty("cache.capacity"));
    }

    @Test
    void readsXmlFromClassPathAndWebRoot() {
        assertEquals("<menu>class path</menu>", read(PropertiesUtils.readFile("config.menu", getClass())));
        assertEquals("<menu>web root</menu>", read(PropertiesUtils.readRealFile("config.menu.xml", getClass())));
    }

    /**
     * Returns only the first line, read as UTF-8, and closes the stream afterwards.
     */
    private static String read(InputStream in) {
        Scanner scanner = new Scanner(in, "UTF-8");
        try {
            return scanner.nextLine();
        } finally {
            scanner.close();
        }
    }
}
