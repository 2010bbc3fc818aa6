/*
 * Unwraps reflective invocation exceptions by following each target exception until a throwable of
 * another type, or null, remains.
 */
package com.altedex.utils.web;

public class ExceptionUtils {
	public static Throwable getRealExcepiton(Exception ex)
	{
		Throwable tw = ex;
		while (tw != null && tw instanceof java.lang.reflect.InvocationTargetException)
		{
			java.lang.reflect.InvocationTargetException ivx = 
				(java.lang.reflect.InvocationTargetException)tw;
			tw = ivx.getTargetException();
		}

		return tw;
	}
}
