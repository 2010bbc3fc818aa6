/*
 * Checks that a configured key reads back its value from the application properties and that an
 * unknown key reads as null.
 */
package com.altedex.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AppPropertiesTest {

    @Test
    void readsAppSettings() {
        assertEquals("/config/toft/ToftErrorCode.properties", AppProperties.getProperty("errorCodeConfigFileName"));
        assertNull(AppProperties.getProperty("noSuchSetting"));
    }
}
