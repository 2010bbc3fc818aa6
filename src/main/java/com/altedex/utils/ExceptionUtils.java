/*
 * Unwraps nested InvocationTargetExceptions to reach the exception a reflective call threw, and
 * formats it as the class name followed by its message in parentheses.
 */
package com.altedex.utils;

import java.lang.reflect.InvocationTargetException;

public class ExceptionUtils {

    public static Exception getException(Exception e) {
        Exception exception = e;
        // an Error thrown by the call is no Exception: keep its InvocationTargetException
        while (exception instanceof InvocationTargetException
                && !(((InvocationTargetException) exception).getTargetException() instanceof Error))
            exception = (Exception) ((InvocationTargetException) exception).getTargetException();
        return exception;
    }

    public static String getMessage(Exception e) {
        Exception exception = getException(e);
        // getException returns null only when handed null, so a null argument gives the fixed text
        // instead of a NullPointerException.
        if (exception == null)
            return "null Exception";
        else
            return exception.getClass().getName() + "(" + exception.getMessage() + ")";
    }
}
