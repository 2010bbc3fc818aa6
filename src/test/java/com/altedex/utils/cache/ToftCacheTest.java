/*
 * Checks ToftCache: plain and grouped puts, gets with a refresh period, group and full flushes,
 * repeated misses, a capacity limit, and a main run that prints labelled results.
 */
package com.altedex.utils.cache;

import com.altedex.utils.StdOut;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class ToftCacheTest {

    @Test
    void putsAndGetsWithGroupsRefreshAndFlush() {
        ToftCache cache = new ToftCache();
        cache.put("user", "admin");
        cache.put("order", (Object) new Integer(7), new String[] { "orders" });
        cache.put("item", "pen", new String[] { "orders" });
        assertEquals("admin", cache.get("user"));
        assertEquals(new Integer(7), cache.get("order", 60));
        // A refresh period of 0 reads as null while 60 returns the value, yet the later plain get
        // still returns admin, so a stale read leaves the entry in place.
        assertNull(cache.get("user", 0));
        cache.admin.flushGroup("orders");
        assertNull(cache.get("item"));
        assertEquals("admin", cache.get("user"));
        cache.flushAll();
        assertNull(cache.get("user"));
    }

    @Test
    void missingKeyReadsAsNullEveryTime() {
        ToftCache cache = new ToftCache();
        // Repeated misses, with and without a refresh period, must each return null within the
        // timeout rather than blocking.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
            assertNull(cache.get("missing"));
            assertNull(cache.get("missing"));
            assertNull(cache.get("missing", 60));
            assertNull(cache.get("missing", 60));
        });
    }

    @Test
    void keepsNoMoreThanItsCapacity() {
        // With capacity 3, five puts leave exactly three keys readable.
        ToftCache cache = new ToftCache(3);
        int kept = 0;
        for (int i = 0; i < 5; i++)
            cache.put("k" + i, "v" + i);
        for (int i = 0; i < 5; i++)
            if (cache.get("k" + i) != null)
                kept++;
        assertEquals(3, kept);
    }

    @Test
    void mainCompletes() throws Throwable {
        // main must finish within 60 seconds, and only the presence of its three labelled lines is
        // checked.
        String text = StdOut.capture(() -> assertTimeoutPreemptively(Duration.ofSeconds(60), () -> ToftCache.main(new String[0])));
        assertTrue(text.contains("osCache:101:"));
        assertTrue(text.contains("new:601:"));
        assertTrue(text.contains("map:1101:"));
    }
}
