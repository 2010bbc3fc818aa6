/*
 * An OSCache entry listener whose only action is to refill a flushed entry; every other event is
 * ignored.
 */
package com.altedex.utils.cache;

import com.opensymphony.oscache.base.events.CacheEntryEvent;
import com.opensymphony.oscache.base.events.CacheEntryEventListener;
import com.opensymphony.oscache.base.events.CacheGroupEvent;
import com.opensymphony.oscache.base.events.CachePatternEvent;
import com.opensymphony.oscache.base.events.CachewideEvent;

public class TestListener implements CacheEntryEventListener {
    public void cacheEntryAdded(CacheEntryEvent event) {
    }
    public void cacheEntryFlushed(CacheEntryEvent event) {
        // Puts a new CacheBeanTest, built from "myname" and the flushed key, back under that key
        // in the cache that raised the event.
        event.getMap().putInCache(event.getKey(), new CacheBeanTest("myname",event.getKey()));

    }
    public void cacheEntryRemoved(CacheEntryEvent event) {
    }

    public void cacheEntryUpdated(CacheEntryEvent event) {
    }

    public void cacheFlushed(CachewideEvent event) {
    }

    public void cacheGroupFlushed(CacheGroupEvent event) {
    }

    public void cachePatternFlushed(CachePatternEvent event) {
    }


}
