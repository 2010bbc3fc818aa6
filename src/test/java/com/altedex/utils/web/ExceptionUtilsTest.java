/*
 * Checks that getRealExcepiton unwraps nested InvocationTargetExceptions down to the innermost
 * cause, even an Error, and returns other throwables unchanged.
 */
package com.altedex.utils.web;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.Test;

class ExceptionUtilsTest {

    @Test
    void findsTheRealException() {
        Error cause = new AssertionError("real");
        assertSame(cause, ExceptionUtils.getRealExcepiton(new InvocationTargetException(new InvocationTargetException(cause))));
        Exception plain = new IllegalArgumentException();
        assertSame(plain, ExceptionUtils.getRealExcepiton(plain));
    }
}
