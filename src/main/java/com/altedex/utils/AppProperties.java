/*
 * Looks up a key in the App resource bundle and returns null when the bundle or the key is
 * missing.
 */
package com.altedex.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class AppProperties {

	public static String getProperty ( String propName ) {
		
		try {
			return ResourceBundle.getBundle("App").getString(propName);
		} catch ( MissingResourceException missResEx ) {
			return null;
		}
		
	}

}
