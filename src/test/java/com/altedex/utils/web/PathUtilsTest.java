/*
 * Checks PathUtils' derived paths: the classes directory before any web setup, then the web root,
 * lib and license paths after initWebPath, whose result later getters and showInfo reflect.
 */
package com.altedex.utils.web;

import com.altedex.utils.StdOut;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Proxy;

import javax.servlet.ServletContext;

import org.junit.jupiter.api.Test;

class PathUtilsTest {

    @Test
    void findsClassesWebRootAndLibPaths() throws Throwable {
        String classes = PathUtils.getClassesPath();
        assertTrue(new File(classes, "com/altedex/utils/web/PathUtils.class").isFile());
        // Returned directories end with a separator and a leading slash on the argument is
        // dropped, so plain concatenation matches.
        assertEquals(classes + "config/App.properties", PathUtils.getRealPathBaseClasses("/config/App.properties"));

        String text = StdOut.capture(() -> PathUtils.main(new String[0]));
        assertTrue(text.startsWith(classes + System.lineSeparator() + "WebRoot : "));

        // Every method of this proxy context returns null, yet the web root still resolves to
        // src/test/webroot/.
        PathUtils.initWebPath((ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { ServletContext.class }, (proxy, method, args) -> null));
        String webRoot = PathUtils.getWebRootPath();
        assertTrue(webRoot.endsWith("src/test/webroot/"));
        assertTrue(new File(PathUtils.getRealPathBaseWebRoot("config/menu.xml")).isFile());
        assertEquals(webRoot + "WEB-INF/lib/", PathUtils.getLibPath());
        // A leading backslash on the argument is dropped as well.
        assertEquals(webRoot + "WEB-INF/lib/x.jar", PathUtils.getRealPathBaseLib("\\x.jar"));
        assertEquals(webRoot + "WEB-INF/classes/config/toft/", PathUtils.getLisencePath());
        assertTrue(PathUtils.showInfo().endsWith("getRealPathBaseClasses : " + webRoot + "WEB-INF/classes/"));
    }
}
