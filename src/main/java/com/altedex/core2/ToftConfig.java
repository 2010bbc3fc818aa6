/*
 * Gives access to framework settings through one shared instance; the error code file name is read
 * from the errorCodeConfigFileName key of the app properties.
 */
package com.altedex.core2;

import com.altedex.utils.AppProperties;

/**
 * 框架配置，取自App.properties
 */
public class ToftConfig {

    private static final ToftConfig config = new ToftConfig();

    public static ToftConfig getConfig() {
        return config;
    }

    public String getErrorCodeConfigFileName() {
        return AppProperties.getProperty("errorCodeConfigFileName");
    }
}
