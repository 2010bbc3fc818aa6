/*
 * Attaches a collecting handler to the java.util.logging logger named after ToftLogger and checks
 * the records it receives. Placeholders are filled in order, the calling class and method come
 * first, and debug messages are dropped at the default level.
 */
package com.altedex.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class ToftLoggerTest {

    @Test
    void fillsPlaceholdersAndNamesTheCaller() {
        final List messages = new ArrayList();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                messages.add(record.getLevel() + " " + record.getMessage());
            }
            public void flush() {
            }
            public void close() {
            }
        };
        Logger logger = Logger.getLogger(ToftLogger.class.getName());
        logger.addHandler(handler);
        try {
            // The $ in a$1 survives replacement, and a null argument prints as isNull.
            ToftLogger.info("user {} has {} items", new Object[] { "a$1", null });
            ToftLogger.warn("disk {}", "low");
            ToftLogger.debug("not logged at the default level");
        } finally {
            // Removing the handler in finally stops it from collecting records from other tests.
            logger.removeHandler(handler);
        }
        String caller = getClass().getName() + ".fillsPlaceholdersAndNamesTheCaller : ";
        assertEquals(2, messages.size());
        assertEquals("INFO " + caller + "user a$1 has isNull items", messages.get(0));
        assertEquals("WARNING " + caller + "disk low", messages.get(1));
    }
}
