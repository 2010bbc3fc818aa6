package com.altedex.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class UTF8ToGBKSystemOutTest {

    @Test
    void printsTheTextReadAsGbk() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            UTF8ToGBKSystemOut.println("Hello");
            UTF8ToGBKSystemOut.println("\u00e9");
        } finally {
            System.setOut(old);
        }
        assertEquals("Hello" + System.lineSeparator() + "茅" + System.lineSeparator(), out.toString("UTF-8"));
    }
}
