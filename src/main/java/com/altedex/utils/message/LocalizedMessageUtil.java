/*
 * Looks up localized texts in resource bundles loaded through the thread's context class loader.
 * It caches each bundle per basename and locale, including bundles that failed to load, and caches
 * each MessageFormat per pattern and locale. Plain texts come from a named bundle or a class-named
 * bundle. Error texts come from an ordered list of error bundles, built lazily on the first error
 * lookup from the core configuration and each plugin's error files, and searched until one holds
 * the key. Both paths format the found text with MessageFormat, and lookups return null rather
 * than throwing when a bundle or key is absent.
 */
package com.altedex.utils.message;

import com.altedex.core2.ToftConfig;
import com.altedex.core2.widget.WidgetManager;
import com.altedex.core2.widget.bean.Plugin;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LocalizedMessageUtil {

    private static final Log logger = LogFactory.getLog( LocalizedMessageUtil.class );

    /**
     * Ordered basenames of error bundles; the first bundle holding a key wins, and an empty list
     * triggers loading from configuration.
     */
    private static final List errorBundles        = Collections.synchronizedList( new ArrayList() );
    /**
     * Sentinel cached for basenames that failed to load, compared by identity so a miss is
     * remembered without calling getBundle again.
     */
    private static final ResourceBundle EMPTY_BUNDLE = new EmptyResourceBundle();
    /**
     * Maps basename_locale strings to loaded bundles or to the sentinel.
     */
    private static final Map               bundlesMap        = Collections.synchronizedMap( new HashMap() );
    /**
     * Keyed by MessageFormatKey; the map itself is not synchronized, so every access goes through
     * the synchronized block in buildMessageFormat.
     */
    private static final Map               messageFormats = new HashMap();

    /**
     * Uses the fully qualified class name as the bundle basename, so com.example.Foo resolves to
     * bundles such as com/example/Foo.properties or com/example/Foo_de.properties.
     */
    public static String findText( Class clazz, Locale locale, String key, Object[] args ) {
        return getMessage( clazz.getName(), locale, key, args );
    }

    /**
     * Returns null both when the bundle cannot be loaded and when it lacks the key. Even with null
     * args the text passes through MessageFormat, so single quotes in the bundle value act as
     * quoting and unfilled placeholders such as {0} stay as written.
     */
    public static String findText( String basename, Locale locale, String key, Object[] args ) {
        ResourceBundle bundle = findResourceBundle( basename, locale );
        if ( bundle == null ) {
            return null;
        }
        try {
            String text = bundle.getString( key );
            MessageFormat format = buildMessageFormat( text, locale );
            return format.format( args );
        }
        catch ( MissingResourceException e ) {
            return null;
        }
    }

    public static String findErrorText( String key, Locale locale ) {
        // Loads the configured bundles only while the list is empty; if configuration yields none,
        // this runs again on every call.
        if ( errorBundles.size() == 0 ) {
            initLocalizedMessageUtil();
        }
        List bundles = errorBundles;
        int size = bundles.size();
        for ( int i = 0; i < size; i++ ) {
            String basename = ( String ) bundles.get( i );
            ResourceBundle bundle = findResourceBundle( basename, locale );
            if ( bundle != null ) {
                try {
                    return bundle.getString( key );
                }
                catch ( MissingResourceException e ) {
                    // ignore
                }
            }
        }
        return null;
    }

    /**
     * Joins the core error file with every plugin's error files into one comma list, then turns
     * each entry into a bundle basename. For example, "conf/err.properties" plus a plugin file
     * "p/e.properties" gives "conf/err.properties,/p/e.properties", which becomes the basenames
     * "conf/err" and "p/e".
     */
    private static void initLocalizedMessageUtil() {
        String errorFile = ToftConfig.getConfig().getErrorCodeConfigFileName();
        List pluginList = WidgetManager.getConfig();
        for ( int i = 0; i < pluginList.size(); i++ ) {
            List errorConfigs = ( ( Plugin ) pluginList.get( i ) ).getErrorConfigs();
            for ( int j = 0; j < errorConfigs.size(); j++ ) {
                errorFile += ",/" + errorConfigs.get( j );
            }
        }
        // StringUtils.split treats adjacent commas as one separator, so empty entries are dropped.
        String[] errorFiles = StringUtils.split( errorFile, "," );
        String subString = ".properties";
        int length = subString.length();
        for ( int i = 0; i < errorFiles.length; i++ ) {
            String errorItem = errorFiles[ i ];
            if ( errorItem.startsWith( "/" ) ) {
                errorItem = errorItem.substring( 1 );
            }
            if ( errorItem.endsWith( subString ) ) {
                errorItem = errorItem.substring( 0, errorItem.length() - length );
            }
            addErrorResourceBundle( errorItem );
        }
    }

    /**
     * Formats only a found text; a missing key returns null without building a MessageFormat.
     */
    public static String findErrorText( String key, Locale locale, Object[] args ) {
        String text = findErrorText( key, locale );
        if ( text != null ) {
            MessageFormat format = buildMessageFormat( text, locale );
            return format.format( args );
        }
        return null;
    }

    /**
     * Callers must pass a non-null locale, because the cache key uses locale.toString().
     */
    public static ResourceBundle findResourceBundle( String basename, Locale locale ) {
        ResourceBundle bundle;
        String key = createMissesKey( basename, locale );
        try {
            // The check and the put are separate steps, so two threads may both load the same
            // bundle; the later put replaces the earlier one.
            if ( !bundlesMap.containsKey( key ) ) {
                ResourceBundle resourceBundle = ResourceBundle.getBundle( basename, locale, Thread.currentThread().getContextClassLoader() );
                bundlesMap.put( key, resourceBundle );
            }
            bundle = ( ResourceBundle ) bundlesMap.get( key );
        }
        catch ( MissingResourceException e ) {
            if ( logger.isDebugEnabled() ) {
                logger.debug( "Can not find resource bundle '" + basename + "' at locale '" + locale + "'" );
            }
            bundle = EMPTY_BUNDLE;
            bundlesMap.put( key, bundle );
        }
        // The sentinel never leaves this method, so callers see null for a missing bundle.
        return ( bundle == EMPTY_BUNDLE ) ? null : bundle;
    }

    public static void addErrorResourceBundle( String basename ) {
        synchronized ( errorBundles ) {
            // Removing first moves an existing name to the end, giving it the lowest search
            // priority: adding a to [a, b] yields [b, a].
            errorBundles.remove( basename ); // don't allow duplicates
            errorBundles.add( basename );
        }
        if ( logger.isDebugEnabled() ) {
            logger.debug( "Added error resource bundle '" + basename + "' to error resource bundles = " + errorBundles );
        }
    }

    /**
     * create Locale from String representation.
     * 
     * @param locstr the locale as string
     * @param defaultLocale the locale used when locstr is empty
     * @return Locale instance
     */
    public static Locale localeFromString( String locstr, Locale defaultLocale ) {
        // A blank string or a lone underscore falls back to defaultLocale, or to the JVM default
        // when defaultLocale is null.
        if ( locstr == null || locstr.trim().length() == 0 || "_".equals( locstr ) ) {
            if ( defaultLocale != null ) { return defaultLocale; }
            return Locale.getDefault();
        }
        Locale ret = null;
        // Splits on the first two underscores only: "zh_CN" gives language zh and country CN,
        // "en_US_POSIX" adds the variant POSIX, and anything after the second underscore stays in
        // the variant.
        int pos = locstr.indexOf( '_' );
        if ( pos < 0 ) {
            ret = new Locale( locstr );
        }
        else {
            String language = locstr.substring( 0, pos );
            if ( pos == locstr.length() ) {
                ret = new Locale( language );
            }
            else {
                String country = locstr.substring( pos + 1 );
                pos = country.indexOf( '_' );
                if ( pos < 0 ) {
                    ret = new Locale( language, country );
                }
                else {
                    String countryCode = country.substring( 0, pos );
                    if ( pos == country.length() ) {
                        ret = new Locale( language, countryCode );
                    }
                    else {
                        String variant = country.substring( pos + 1 );
                        ret = new Locale( language, countryCode, variant );
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Performs the same lookup and formatting as findText with a basename; the Class overload
     * reaches bundles through this method.
     */
    private static String getMessage( String basename, Locale locale, String key, Object[] args ) {
        ResourceBundle bundle = findResourceBundle( basename, locale );
        if ( bundle == null ) {
            return null;
        }
        try {
            String text = bundle.getString( key );
            MessageFormat format = buildMessageFormat( text, locale );
            return format.format( args );
        }
        catch ( MissingResourceException e ) {
            return null;
        }
    }

    /**
     * The MessageFormat(String) constructor parses with the default locale, so the pattern is
     * applied again after setLocale to make number and date subformats follow the requested
     * locale.
     */
    private static MessageFormat buildMessageFormat( final String text, final Locale locale ) {
        MessageFormat format = null;
        MessageFormatKey key = new MessageFormatKey( text, locale );
        synchronized ( messageFormats ) {
            format = ( MessageFormat ) messageFormats.get( key );
            if ( format == null ) {
                format = new MessageFormat( text );
                format.setLocale( locale );
                format.applyPattern( text );
                messageFormats.put( key, format );
            }
        }
        // each caller formats with its own copy, as MessageFormat is not thread-safe
        return ( MessageFormat ) format.clone();
    }

    /**
     * Produces keys such as messages_en_US; an empty locale string gives messages_ with a trailing
     * underscore.
     */
    private static String createMissesKey( final String basename, final Locale locale ) {
        StringBuffer buffer = new StringBuffer();
        buffer.append( basename ).append( "_" ).append( locale.toString() );
        return buffer.toString();
    }

    /**
     * Cache key that pairs a pattern with a locale; equals and hashCode accept null in either
     * field.
     */
    static class MessageFormatKey {

        String pattern;

        Locale locale;

        MessageFormatKey( final String pattern, final Locale locale ) {
            this.pattern = pattern;
            this.locale = locale;
        }

        public boolean equals( final Object obj ) {
            if ( obj == this ) { return true; }
            if ( !( obj instanceof MessageFormatKey ) ) { return false; }
            MessageFormatKey key = ( MessageFormatKey ) obj;
            if ( locale != null ) {
                if ( !locale.equals( key.locale ) ) { return false; }
            }
            else {
                if ( key.locale != null ) { return false; }
            }
            if ( pattern != null ) {
                return pattern.equals( key.pattern );
            }
            else {
                if ( key.pattern != null ) { return false; }
                return true;
            }
        }

        public int hashCode() {
            int result;
            result = ( pattern != null ? pattern.hashCode() : 0 );
            result = 29 * result + ( locale != null ? locale.hashCode() : 0 );
            return result;
        }

    }

    /**
     * Holds no keys and is used only as the cache entry for a missing bundle.
     */
    private static class EmptyResourceBundle extends ResourceBundle {

        public Enumeration getKeys() {
            return null;
        }

        protected Object handleGetObject( String key ) {
            return null;
        }

    }

}
