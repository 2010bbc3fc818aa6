/*
 * Checks UrlCipherUtil, whose behaviour hangs on a static security switch. It covers a secured URL
 * round trip through Decryption, reading the time back, refusal of a wrong time and pass-through
 * with the switch off. It also builds a page URL from the session's safeTime. The @AfterEach turns
 * the switch off so that state does not leak between tests.
 */
package com.altedex.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.altedex.core2.ToftException;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UrlCipherUtilTest {

    @AfterEach
    void securityOff() {
        UrlCipherUtil.urlSecurityFlag = false;
    }

    @Test
    void securedUrlRoundTrip() throws Exception {
        UrlCipherUtil.urlSecurityFlag = true;
        String secured = UrlCipherUtil.SecurityUrl("/order/list.do", "182359");
        // Only the last path segment is rewritten, keeping the directory and the .do suffix, and
        // SecurityUrl=true is appended after any existing query.
        assertEquals("/order/nkuv304571.do?SecurityUrl=true", secured);
        assertEquals("/nkuv304571.do?id=1&SecurityUrl=true", UrlCipherUtil.SecurityUrl("/list.do?id=1", "182359"));
        assertEquals("182359", UrlCipherUtil.getTime(secured));
        String servletPath = "/order/nkuv304571.do";
        // With a null time Decryption still restores the path, and with a null flag the path is
        // returned as given.
        assertEquals("/order/list.do", UrlCipherUtil.Decryption(servletPath, "182359", "true"));
        assertEquals("/order/list.do", UrlCipherUtil.Decryption(servletPath, null, "true"));
        assertEquals("/order/list.do", UrlCipherUtil.Decryption("/order/list.do", "182359", null));
        // A name holding an underscore, a dash and extra dots survives the round trip.
        String marked = UrlCipherUtil.SecurityUrl("/order/user_list-a.b.do", "182359");
        assertEquals("/order/user_list-a.b.do", UrlCipherUtil.Decryption(marked.substring(0, marked.indexOf('?')), "182359", "true"));
        // A mismatched time throws a ToftException carrying code TOFT_MVC_00007 and its text.
        ToftException e = assertThrows(ToftException.class, () -> UrlCipherUtil.Decryption(servletPath, "000000", "true"));
        assertTrue(e.getMessage().contains("TOFT_MVC_00007"));
        assertTrue(e.getMessage().contains("安全URL的时间不匹配"));
    }

    @Test
    void unchangedWhenSecurityIsOff() {
        assertEquals("/order/list.do", UrlCipherUtil.SecurityUrl("/order/list.do", "182359"));
        assertEquals("/order/list.do", UrlCipherUtil.SecurityUrlOnPage("/order/list.do", null));
    }

    @Test
    void pageUrlCarriesTheSessionTime() {
        UrlCipherUtil.urlSecurityFlag = true;
        // Dynamic proxies implement the servlet interfaces: the session answers 120000 for
        // safeTime and null for any other name, and every request method returns that session.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { HttpSession.class }, (proxy, method, args) -> "safeTime".equals(args[0]) ? "120000" : null);
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { HttpServletRequest.class }, (proxy, method, args) -> session);
        // The page form takes its time from the session and must give this exact string;
        // Encryption is checked separately against a fixed input.
        assertEquals("/pu/c:fq342222", UrlCipherUtil.SecurityUrlOnPage("/ns/a.do", request));
        assertEquals("abAB01/", UrlCipherUtil.Encryption("yzYZ89/"));
    }
}
