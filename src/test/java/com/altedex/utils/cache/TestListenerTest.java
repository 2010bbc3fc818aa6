/*
 * Registers a TestListener on the cache behind ToftCache and flushes an entry. The next get must
 * return a CacheBeanTest holding name myname and the requested key instead of the flushed value.
 */
package com.altedex.utils.cache;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TestListenerTest {

    @Test
    void refillsAFlushedEntry() {
        ToftCache cache = new ToftCache();
        cache.admin.getCache().addCacheEventListener(new TestListener());
        cache.put("user", "admin");
        cache.admin.flushEntry("user");
        Object refilled = cache.get("user");
        assertTrue(refilled instanceof CacheBeanTest);
        assertTrue(refilled.toString().contains("name=myname"));
        assertTrue(refilled.toString().contains("key=user"));
    }
}
