/*
 * Checks that MessageProviderSupport, built from a bundle name or a class plus a locale supplier,
 * formats texts with list or array arguments, exposes bundles by name and resolves error codes.
 */
package com.altedex.utils.message;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class MessageProviderSupportTest {

    @Test
    void textsFromTheCallersBundleAndLocale() {
        MessageProvider byName = new MessageProviderSupport("messages.Site", () -> Locale.US);
        assertEquals("Hello Bob, you have 2 messages", byName.getText("greeting", Arrays.asList(new Object[] { "Bob", 2 })));
        assertEquals("Hello Ann, you have 1 messages", byName.getText("greeting", new Object[] { "Ann", 1 }));
        assertEquals("Hello {0}, you have {1} messages", byName.getTexts("messages.Site").getString("greeting"));
        MessageProvider byClass = new MessageProviderSupport(getClass(), () -> Locale.US);
        // Without arguments the pattern comes back unformatted, placeholder intact.
        assertEquals("Messages of {0}", byClass.getText("title"));
    }

    @Test
    void errorTexts() {
        MessageProvider messages = new MessageProviderSupport("messages.Site", () -> Locale.CHINA);
        assertEquals("安全URL的时间不匹配", messages.getErrorText("TOFT_MVC_00007"));
        // Plugin error text stays in English under Locale.CHINA.
        assertEquals("Plugin sms failed", messages.getErrorText("PLUGIN_00001", new Object[] { "sms" }));
    }
}
