/*
 * Checks that nested InvocationTargetExceptions unwrap to the innermost cause, that the message
 * reads as the class name with the cause message in brackets, and that a null target gives null
 * Exception.
 */
package com.altedex.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.Test;

class ExceptionUtilsTest {

    @Test
    void unwrapsInvocationTargetExceptions() {
        IllegalStateException cause = new IllegalStateException("boom");
        Exception wrapped = new InvocationTargetException(new InvocationTargetException(cause));
        assertSame(cause, ExceptionUtils.getException(wrapped));
        assertEquals("java.lang.IllegalStateException(boom)", ExceptionUtils.getMessage(wrapped));
        assertEquals("null Exception", ExceptionUtils.getMessage(new InvocationTargetException(null)));
    }
}
