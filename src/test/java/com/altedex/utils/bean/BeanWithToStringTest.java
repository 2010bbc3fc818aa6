/*
 * Checks the text form of a BeanWithToString subclass: a first line with the class name and @,
 * each private field on its own line as name=value indented by two spaces, and a closing bracket.
 */
package com.altedex.utils.bean;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class BeanWithToStringTest {

    static class Item extends BeanWithToString {
        private String name = "pen";
        private int count = 2;
    }

    @Test
    void printsEveryFieldOnItsOwnLine() {
        String[] lines = new Item().toString().split("\\R");
        assertTrue(lines[0].contains("BeanWithToStringTest$Item@"));
        assertEquals("  name=pen", lines[1]);
        assertEquals("  count=2", lines[2]);
        assertEquals("]", lines[3]);
    }
}
