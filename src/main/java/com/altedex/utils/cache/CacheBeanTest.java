/*
 * Bean with two fields whose text form comes from BeanWithToString; a cache listener test expects
 * that text to show its name and key.
 */
package com.altedex.utils.cache;

import com.altedex.utils.bean.BeanWithToString;

/**
 * 缓存测试用的Bean
 */
public class CacheBeanTest extends BeanWithToString {

    private String name;
    private String key;

    public CacheBeanTest(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
