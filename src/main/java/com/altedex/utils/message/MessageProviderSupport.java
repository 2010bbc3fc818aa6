/*
 * Implements the message provider by delegating every lookup to LocalizedMessageUtil. The locale
 * is read from the LocaleProvider on each call, so locale changes take effect at once. Plain texts
 * come from the class-named bundle when a class is set, and otherwise from the bundle basename.
 * Error texts ignore both settings and use the shared error bundles.
 */
package com.altedex.utils.message;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class MessageProviderSupport implements ResourceBundleMessageProvider {

    private LocaleProvider localeProvider;

    private String bundleName;
    private Class  clazz;

    public MessageProviderSupport() {
    }

    public MessageProviderSupport(Class clazz, LocaleProvider localeProvider) {
        this.clazz = clazz;
        this.localeProvider = localeProvider;
    }

    public MessageProviderSupport(String baseName, LocaleProvider localeProvider) {
        this.bundleName = baseName;
        this.localeProvider = localeProvider;
    }

    public void setBundle(String basename) {
        this.bundleName = basename;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public void setLocaleProvider(LocaleProvider localeProvider) {
        this.localeProvider = localeProvider;
    }

    public String getText(String key) {
        return getText(key, Collections.EMPTY_LIST);
    }

    public String getText(String key, List args) {
        // Any empty list equals EMPTY_LIST, so null or empty args become null and placeholders
        // such as {0} stay unfilled in the result.
        Object[] array = args == null || args.equals(Collections.EMPTY_LIST) ? null : args.toArray();
        return (clazz == null)
            ? LocalizedMessageUtil.findText(bundleName, getLocale(), key, array)
            : LocalizedMessageUtil.findText(clazz, getLocale(), key, array);
    }

    public String getText(String key, Object[] args) {
        return (clazz == null)
            ? LocalizedMessageUtil.findText(bundleName, getLocale(), key, args)
            : LocalizedMessageUtil.findText(clazz, getLocale(), key, args);
    }

    public String getErrorText(String key) {
        return LocalizedMessageUtil.findErrorText(key, getLocale());
    }

    public String getErrorText(String key, Object[] args) {
        return LocalizedMessageUtil.findErrorText(key, getLocale(), args);
    }

    public ResourceBundle getTexts(String bundle) {
        return LocalizedMessageUtil.findResourceBundle(bundle, getLocale());
    }

    /**
     * A locale provider must be set before any lookup; otherwise this throws NullPointerException.
     */
    private Locale getLocale() {
        return localeProvider.getLocale();
    }

}
