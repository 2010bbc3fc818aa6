/*
 * Wraps an OSCache GeneralCacheAdministrator with put, get and flush calls and adds static timing
 * routines. timeCacheAgainstMap fills the cache and a HashMap with the same beans. It then times
 * random cache reads, bean creation and map reads. main calls it for a range of capacities.
 */
package com.altedex.utils.cache;

import com.opensymphony.oscache.base.NeedsRefreshException;
import com.opensymphony.oscache.general.GeneralCacheAdministrator;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存管理实现类
 */
public class ToftCache {
    /**
     * 缓存管理者
     */
    public GeneralCacheAdministrator admin  = new GeneralCacheAdministrator();

    public ToftCache() {}
    /**
     * Caps the number of entries the administrator holds; entries beyond the cap are evicted.
     */
    public ToftCache(int capacity) {
        admin.setCacheCapacity(capacity);
    }

    public void put(String  key, String  obj) {
        admin.putInCache(key, obj);
    }
    public void put(String  key, Object  obj) {
        admin.putInCache(key, obj);
    }
    /**
     * Groups let entries be flushed together through the administrator.
     */
    public void put(String  key, String  obj, String [] groups) {
        admin.putInCache(key, obj, groups);
    }
    public void put(String  name, Object  obj, String [] groups) {
        admin.putInCache(name, obj, groups);
    }

    public Object get(String  name, int refreshPeriod) {
        try {
            return admin.getFromCache(name, refreshPeriod);
        } catch (NeedsRefreshException e) {
            // For a stale or missing entry, OSCache holds an update lock on the key. cancelUpdate
            // releases it so other readers of the key do not block, and the caller gets null.
            admin.cancelUpdate(name);
            return null;
        }
    }
    public Object get(String  obj){
    try {
        return  admin.getFromCache(obj);
    } catch (NeedsRefreshException e) {
       admin.cancelUpdate(obj);
       return null;
    }
    }

    public void flushAll() {
        admin.flushAll();
    }

    public static void readFromCache(ToftCache cache, int ringCache) {
        for (int i = 0; i < ringCache; i++) {
            // Math.round(random*n) lies in 0..n, so keys run from obj-1 to obj(n-1); obj-1 is
            // never stored and always misses.
            long temp = Math.round(Math.random() * ringCache) - 1;
            Object obj = cache.get("obj" + temp);
        }
    }

    /**
     * Beans are built and dropped, which times creation alone.
     */
    public static void createBeans(ToftCache cache, int ringCache) {
        for (int i = 0; i < ringCache; i++) {
            long temp = Math.round(Math.random() * ringCache) - 1;
            Object obj = new CacheBeanTest("myname", "obj" + temp);
        }
    }

    public static void readFromMap(Map maps, int ringCache) {
        for (int i = 0; i < ringCache; i++) {
            // Presence is tested for key i, but the read uses a random key from the same obj-1 to
            // obj(n-1) range.
            if (maps.containsKey("obj" + i)) {
                long temp = Math.round(Math.random() * ringCache) - 1;
                Object obj = maps.get("obj" + temp);
            } else {
                Object obj = new CacheBeanTest("myname", "obj" + i);
            }
        }
    }

    public static void timeCacheAgainstMap(int iCache, int forCache, int ringCache) {
        // With capacity iCache below forCache, the cache keeps only part of the entries, so reads
        // there may miss while the map holds all of them.
        ToftCache cache = new ToftCache(iCache);
        Map maps = new HashMap(iCache);
        for (int i = 0; i < forCache; i++) {
            cache.put("obj" + i, new CacheBeanTest("myname", "obj" + i));
            maps.put("obj" + i, new CacheBeanTest("myname", "obj" + i));
        }
        long time1, time2, time3, time4;
        time1 = System.currentTimeMillis();
        for (int i = 0; i < ringCache; i++) {

            readFromCache(cache, forCache);
        }
        time2 = System.currentTimeMillis();
        // Each phase prints label:capacity:milliseconds.
        System.out.println("osCache:" + iCache + ":" + (time2 - time1));
        for (int i = 0; i < ringCache; i++) {

            createBeans(cache, forCache);
        }
        time3 = System.currentTimeMillis();
        System.out.println("new:" + iCache + ":" + (time3 - time2));
        for (int i = 0; i < ringCache; i++) {

            readFromMap(maps, forCache);
        }
        time4 = System.currentTimeMillis();
        System.out.println("map:" + iCache + ":" + (time4 - time3));
    }

    public static void main(String[] args) {
        long a = 0;
        long b = 0;
        a = System.currentTimeMillis();
        // Times 100 million empty loop passes and prints the elapsed milliseconds.
        for (int n = 0; n < 100; n++) {
            for (int i = 0; i < 1000; i++) {
                for (int j = 0; j < 1000; j++) {
                }
            }
        }
        b = System.currentTimeMillis();
        System.out.println(b-a);
        // Runs capacities 101, 201, up to 1101, each with 1000 entries and 100 rounds.
        for (int i = 100; i < 1200; i = i + 100) {
            timeCacheAgainstMap(i+1, 1000, 100);
        }

    }
}
