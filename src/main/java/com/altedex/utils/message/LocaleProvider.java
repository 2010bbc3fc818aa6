/*
 * Supplies the locale that message lookups use at call time.
 */
package com.altedex.utils.message;

import java.util.Locale;

public interface LocaleProvider {
	Locale getLocale();
}
