/*
 * Keeps the text after the last dot, so "a.b.C" gives "C"; a name without a dot is kept whole.
 */
package com.altedex.utils;

public class ConvertSimpleName {
	
	public static String getSimpleName ( String className ) {
		return className.substring(className.lastIndexOf(".") + 1);
	}

}
