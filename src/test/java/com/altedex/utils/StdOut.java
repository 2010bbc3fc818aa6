/*
 * Swaps System.out for a UTF-8 stream over a byte buffer while the body runs. The old stream is
 * restored even if the body throws, and the buffer is then decoded as UTF-8.
 */
package com.altedex.utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.function.Executable;

/**
 * Test helper: what a piece of code prints on System.out.
 */
public class StdOut {

    public static String capture(Executable body) throws Throwable {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            body.execute();
        } finally {
            System.setOut(old);
        }
        return out.toString("UTF-8");
    }
}
