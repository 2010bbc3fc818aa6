/*
 * Checks that println prints ASCII unchanged and prints é as the character its UTF-8 bytes form
 * when read as GBK.
 */
package com.altedex.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UTF8ToGBKSystemOutTest {

    @Test
    void printsTheTextReadAsGbk() throws Throwable {
        String text = StdOut.capture(() -> {
            UTF8ToGBKSystemOut.println("Hello");
            UTF8ToGBKSystemOut.println("\u00e9");
        });
        assertEquals("Hello" + System.lineSeparator() + "茅" + System.lineSeparator(), text);
    }
}
