/*
 * Runs one utility of each kind in turn and prints each result: JSON from a map holding a count
 * and a list, month addition, an amount in Chinese capitals, a secured URL round trip, an error
 * text lookup and a cache put and get. The URL step depends on call order. The static security
 * switch must be on before SecurityUrl is called. Decryption then gets the secured URL cut at its
 * query string.
 */
package com.altedex.utils.example;

import com.altedex.core2.ToftException;
import com.altedex.utils.DateTimeUtils;
import com.altedex.utils.JSONUtils;
import com.altedex.utils.NumberUtils;
import com.altedex.utils.UrlCipherUtil;
import com.altedex.utils.cache.ToftCache;
import com.altedex.utils.message.LocaleProvider;
import com.altedex.utils.message.MessageProviderSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 以Web应用的方式使用本工具库，并打印每个结果
 */
public class WebAppExample {

    public static void main(String[] args) throws Exception {
        List rows = new ArrayList();
        rows.add("row1");
        rows.add("row2");
        Map page = new HashMap();
        page.put("total", new Integer(2));
        page.put("rows", rows);
        System.out.println("toJSON: " + JSONUtils.toJSON(page));

        System.out.println("addMonth(20260131): " + DateTimeUtils.addMonth("20260131"));
        System.out.println("makeUpperCaseSum(1234.56): " + NumberUtils.makeUpperCaseSum(1234.56));

        UrlCipherUtil.urlSecurityFlag = true;
        String safeTime = "182359";
        String secured = UrlCipherUtil.SecurityUrl("/order/list.do", safeTime);
        System.out.println("SecurityUrl: " + secured);
        String servletPath = secured.substring(0, secured.indexOf('?'));
        System.out.println("Decryption, right time: " + UrlCipherUtil.Decryption(servletPath, safeTime, "true"));
        try {
            // A time other than the one used to secure the path is expected to throw
            // ToftException, and only its message is printed.
            UrlCipherUtil.Decryption(servletPath, "000000", "true");
        } catch (ToftException e) {
            System.out.println("Decryption, wrong time: " + e.getMessage());
        }

        // The anonymous provider always answers Locale.CHINA, so the error text is looked up for
        // that locale rather than the JVM default.
        MessageProviderSupport messages = new MessageProviderSupport("App", new LocaleProvider() {
            public Locale getLocale() {
                return Locale.CHINA;
            }
        });
        System.out.println("getErrorText(TOFT_MVC_00007): " + messages.getErrorText("TOFT_MVC_00007"));

        ToftCache cache = new ToftCache();
        cache.put("user", "admin");
        System.out.println("ToftCache get(user): " + cache.get("user"));
    }
}
