/*
 * Checks LocalizedMessageUtil's static lookups: formatted text by bundle name or class, raw bundle
 * access, error-code text and locale-string parsing. Missing keys, bundles and codes must yield
 * null, not an exception.
 */
package com.altedex.utils.message;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class LocalizedMessageUtilTest {

    @Test
    void findsTextByBaseNameOrClass() {
        assertEquals("Hello Ann, you have 3 messages", LocalizedMessageUtil.findText("messages.Site", Locale.US, "greeting", new Object[] { "Ann", 3 }));
        // A class instead of a base name still finds its bundle and fills {0}.
        assertEquals("Messages of Ann", LocalizedMessageUtil.findText(MessageProviderSupportTest.class, Locale.US, "title", new Object[] { "Ann" }));
        assertNull(LocalizedMessageUtil.findText("messages.Site", Locale.US, "missing", null));
        assertNull(LocalizedMessageUtil.findText("messages.None", Locale.US, "greeting", null));
        assertEquals("Hello {0}, you have {1} messages", LocalizedMessageUtil.findResourceBundle("messages.Site", Locale.US).getString("greeting"));
        assertNull(LocalizedMessageUtil.findResourceBundle("messages.None", Locale.US));
    }

    @Test
    void formatsTheSameTextOnManyThreads() throws Exception {
        // Eight threads format the same key 2000 times each with their own day, so formatter state
        // shared across calls would show up as a wrong date.
        ExecutorService pool = Executors.newFixedThreadPool(8);
        Future[] results = new Future[8];
        for (int t = 0; t < results.length; t++) {
            LocalDate day = LocalDate.of(2026, 12, 1 + t);
            results[t] = pool.submit(() -> {
                for (int i = 0; i < 2000; i++)
                    assertEquals("Paid on " + day, LocalizedMessageUtil.findText("messages.Site", Locale.US, "paid", new Object[] { java.sql.Date.valueOf(day) }));
                return null;
            });
        }
        // get rethrows a worker's assertion failure inside ExecutionException; otherwise failures
        // on the pool would go unnoticed.
        for (Future result : results)
            result.get();
        pool.shutdown();
    }

    @Test
    void findsErrorTextFromConfigAndPlugins() {
        // The error text comes back in Chinese even though Locale.US is requested.
        assertEquals("安全URL的时间不匹配", LocalizedMessageUtil.findErrorText("TOFT_MVC_00007", Locale.US));
        assertEquals("Plugin mail failed", LocalizedMessageUtil.findErrorText("PLUGIN_00001", Locale.US, new Object[] { "mail" }));
        assertNull(LocalizedMessageUtil.findErrorText("NO_SUCH_CODE", Locale.US));
    }

    @Test
    void localeFromString() {
        // Underscore-separated parts map to language, country and variant; blank input gives the
        // passed default, and "_" with a null default gives Locale.getDefault().
        assertEquals(Locale.CHINA, LocalizedMessageUtil.localeFromString("zh_CN", null));
        assertEquals(new Locale("fr"), LocalizedMessageUtil.localeFromString("fr", null));
        assertEquals(new Locale("en", "US", "POSIX"), LocalizedMessageUtil.localeFromString("en_US_POSIX", null));
        assertEquals(Locale.GERMANY, LocalizedMessageUtil.localeFromString(" ", Locale.GERMANY));
        assertEquals(Locale.getDefault(), LocalizedMessageUtil.localeFromString("_", null));
    }
}
