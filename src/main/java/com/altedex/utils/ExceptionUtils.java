package com.altedex.utils;

import java.lang.reflect.InvocationTargetException;

public class ExceptionUtils {

    public ExceptionUtils() {
    }

    public static Exception getException(Exception e) {
        Exception exception = e;
        for (; exception instanceof InvocationTargetException; exception = (Exception) ((InvocationTargetException) exception).getTargetException());
        return exception;
    }

    public static String getMessage(Exception e) {
        Exception exception = getException(e);
        if (exception == null)
            return "null Exception";
        else
            return (new StringBuffer()).append(exception.getClass().getName()).append("(").append(exception.getMessage()).append(")").toString();
    }
}
