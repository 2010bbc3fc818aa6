/*
 * Adds setters that choose the bundle source and locale provider.
 */
package com.altedex.utils.message;

public interface ResourceBundleMessageProvider extends MessageProvider{
	void setBundle(String bundle);
	void setClazz(Class clazz);
	void setLocaleProvider(LocaleProvider localeProvider);
}
