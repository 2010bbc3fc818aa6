/*
 * Encodes and decodes URL paths with a reversible character shift. SecurityUrl splits a path with
 * getMapByString, lets Encryption shift its file part with a time value appended, and adds a
 * SecurityUrl=true query flag. Decryption and getTime undo the shift with algorithm and read the
 * time from the last six decoded characters. Both directions step through code points with the
 * local codePointAt helpers. The urlSecurityFlag switch makes the encoding methods return their
 * input unchanged.
 */
package com.altedex.utils;

import com.altedex.core2.ToftException;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * url 加密解密
 *
 */
public class UrlCipherUtil {

    /**
     * Shared mutable switch read by SecurityUrl and SecurityUrlOnPage; while it is false, both
     * return their input unchanged.
     */
    public static boolean urlSecurityFlag = false;

    /**
     *url安全跳转方法
     * @param path listUrl
     * @param safeTime
     * @return
     */
    public static String SecurityUrl(String path, String safeTime) {
        if (urlSecurityFlag) {
            // An empty path skips the rewrite and reaches the final return of "".
            if (!"".equals(path)) {
                String SecurityUrl = "";
                Map map = UrlCipherUtil.getMapByString(path);
                String type = map.get("type") + "";
                String namespace = map.get("namespace") + "";
                String content = map.get("content") + "";
                // Only types starting with ".do" are encoded, and anything else is returned as
                // given. For example, "/ns/list.do" becomes "/ns/" + Encryption("list" + safeTime)
                // + ".do?SecurityUrl=true". A type that already has a query gets
                // "&SecurityUrl=true" instead.
                if (type.startsWith(".do")) {
                    // 是action
                    if (!"".equals(namespace)) {
                        // 命名空间不为空
                        if (type.indexOf("?") > 0) {
                            // 有其它参数
                            SecurityUrl = new StringBuffer("/").append(namespace).append("/").append(
                                    Encryption(content + safeTime)).append(type).append("&SecurityUrl=true").toString();

                        } else {
                            SecurityUrl = new StringBuffer("/").append(namespace).append("/").append(
                                    Encryption(content + safeTime)).append(type).append("?SecurityUrl=true").toString();

                        }
                    } else {
                        // 没加　namespace
                        if (type.indexOf("?") > 0) {
                            // 有其它参数
                            SecurityUrl = new StringBuffer("/").append(Encryption(content + safeTime)).append(type).
                                    append("&SecurityUrl=true").toString();

                        } else {
                            SecurityUrl = new StringBuffer("/").append(Encryption(content + safeTime)).
                                    append(type).append("?SecurityUrl=true").toString();
                        }
                    }
                } else {
                    // 不是action
                    SecurityUrl = path;
                }
                return SecurityUrl;
            }
        } else {
            return path;
        }
        return "";
    }

    /**
     * url安全跳转方法
     * @param SecurityUrl
     * @param request
     * @return
     */
    public static String SecurityUrlOnPage(String SecurityUrl, HttpServletRequest request) {
        if (urlSecurityFlag) {
            // A missing session attribute becomes the text "null". Here the whole path, not only
            // the file part, is encoded together with the time.
            String safeTime = request.getSession().getAttribute("safeTime") + "";
            safeTime = SecurityUrl + safeTime;
            return Encryption(safeTime);
        } else {
            return SecurityUrl;
        }
    }

    /**
     *
     * @param SecurityUrl
     * @return 获得url中的隐藏时间方法
     *
     */
    public static String getTime(String SecurityUrl) {
        String result = "";
        String sub;
        String resultsub;
        char creatresultsub[];
        try {
            int point = SecurityUrl.indexOf('.');
            int flag = SecurityUrl.lastIndexOf("/");
            // Takes the text from the last '/' up to the first '.', and its last six characters
            // are decoded as the time. Any failure, such as no '.' or a segment shorter than six
            // characters, yields "".
            sub = SecurityUrl.substring(flag, point);
            resultsub = sub.substring(sub.length() - 6, sub.length());
            result = "";
            creatresultsub = resultsub.toCharArray();
            result = UrlCipherUtil.algorithm(resultsub, creatresultsub);
        } catch (Exception e) {
            result = "";
        }

        return result;
    }

    /**
     * @param SecurityUrl
     * @return Map 得到各个部分
     */
    public static Map getMapByString(String SecurityUrl) {
        Map map;
        int slashCount = 2;
        String type = "";
        String namespace;
        String content;
        // The type runs from the last '.' to the end, or is "" when there is none.
        type = SecurityUrl.lastIndexOf('.') < 0 ? "" : SecurityUrl.substring(SecurityUrl.lastIndexOf('.'), SecurityUrl
                .length());
        // The namespace lies between the first character and the last '/'. For "/list.do" the end
        // index 0 is before the start, and with no '/' it is -1, so both cases throw and give "".
        try {

            namespace = SecurityUrl.substring(1, SecurityUrl.lastIndexOf('/'));

        } catch (Exception e) {
            namespace = "";
        }
        if ("".equals(namespace)) {
            // There is one slash to skip (the leading one) without a namespace, and two with one.
            slashCount = 1;
        }

        // Example: "/ns/list.do" has namespace "ns" and type ".do", so content spans 2+2=4 to
        // 11-3=8, which is "list".
        content = SecurityUrl.substring(namespace.length() + slashCount,
                SecurityUrl.length() - type.length());
        map = new HashMap();
        map.put("type", type);
        map.put("namespace", namespace);
        map.put("content", content);
        return map;
    }
    public static boolean isHighSurrogate(char ch) {
        return (ch >= '\uD800' && ch <= '\uDBFF');
    }
    public static boolean isLowSurrogate(char ch) {
        return (ch >= '\uDC00' && ch <= '\uDFFF');
    }
    /**
     * Returns the code point at index, joining a high surrogate with a following low surrogate
     * that lies before limit; otherwise it returns the single char.
     */
    public static int codePointAtImpl(char[] a, int index, int limit) {
        char c1 = a[index++];
        if (isHighSurrogate(c1) && index < limit) {
            char c2 = a[index];
            if (isLowSurrogate(c2)) {
                return toCodePoint(c1, c2);
            }
        }
        return c1;
    }
    public static int toCodePoint(char high, char low) {
        return ((high - '\uD800') << 10) + (low - '\uDC00') + 0x10000;
    }
    /**
     * 在指定的索引（得到其到代码点）代码点。这是“与理解补充字符/“（由 Unicode 4.0 指定）的 Java 2 平台 v1.5 模式，相同功能到 String.codePointAt(int)。
     */
    public static int codePointAt(String aString, int i) {
        int offset = 0;
        int count = aString.length();
        char a[] = aString.toCharArray();
        if (i < 0 || i >= count-offset) {
            throw new StringIndexOutOfBoundsException(i);
        }
        return codePointAtImpl(a, offset+i, offset+count);
    }
    /**
     * 加密函数,自定义加密方法
     *
     * @param str
     * @return
     */
    public static String Encryption(String str) {
        String enCryption = "";
        char res[] = str.toCharArray();
        // Each character is shifted up by two and exactly one char is written per input char, so
        // the appended time keeps the last positions.
        for (int i = 0; i < res.length; i++) {
            int temp = codePointAt(str, i) + 2;
            // Shifts that would leave the letters or digits wrap back: y, z, Y, Z, 8 and 9 become
            // a, b, A, B, 0 and 1. '/', '_' and '-' map to themselves, and '.' becomes ':'. For
            // example, "list" gives "nkuv".
            if (temp == '{') { // 123
                temp = 'a';
            } else if (temp == '|') {// 124
                temp = 'b';
            } else if (temp == '[') { // 91
                temp = 'A';
            } else if (temp == '\\') { // 92
                temp = 'B';
            } else if (temp == ':') {// 58
                temp = '0';
            } else if (temp == ';') {// 59
                temp = '1';
            } else if (temp == '1') { // 49
                temp = '/';
            } else if (temp == 'a') { // '_' stays
                temp = '_';
            } else if (temp == '0') { // '.' takes ':'
                temp = ':';
            } else if (temp == '/') { // '-' stays
                temp = '-';
            }
            enCryption = new StringBuffer(enCryption).append((char)temp).toString();
        }

        return enCryption;
    }

    /**
     * 解密函数
     *
     * @param SecurityUrl
     * @param logTime
     *            点到时间
     * @return
     * @throws ToftException
     */
    public static String Decryption(String SecurityUrl, String logTime,String urlSecurity) throws ToftException {
        String type = SecurityUrl.substring(SecurityUrl.indexOf('.'));
        // The type starts at the first '.', unlike in getMapByString. servletPath is the path
        // without its leading character and type; for example, "/ns/abc.do" gives "ns/abc".
        String servletPath = SecurityUrl.substring(1).substring(0,
                SecurityUrl.length() - type.length() - 1);
        String namespace;
        try {
            namespace = servletPath.substring(0, servletPath.lastIndexOf('/'));
        } catch (Exception e) {
            namespace = "";
        }
        String result = "";
        // 未标记为加密url时原样返回
        if (urlSecurity == null || "".equals(urlSecurity) || "null".equals(urlSecurity)) {
            return SecurityUrl;
        }

        int slashCount;
        slashCount = 1;
        if ("".equals(namespace)) {
            slashCount = 0;
        }
        // Drops the namespace and its slash, leaving only the encoded segment.
        servletPath = servletPath.substring(namespace.length() + slashCount);
        char creatresultsub[] = servletPath.toCharArray();
        result = algorithm(servletPath, creatresultsub);
        // The last six decoded characters are the time; a segment that decodes to fewer than six
        // characters throws.
        String time = result.substring(result.length() - 6);
        // A blank or "null" logTime skips the time check; otherwise a mismatch raises
        // ToftException code TOFT_MVC_00007.
        if ("null".equals(logTime) || (logTime == null)
                || "".equals(logTime)) {
            result = new StringBuffer("/").append(
                    result.substring(0, result.length()-6)).append(type).toString();
        } else if (time.equals(logTime)) {
            result = new StringBuffer("/").append(
                    result.substring(0, result.length()-6)).append(type).toString();
        } else {
            throw ToftException.ThrowToftException("TOFT_MVC_00007");
        }
        if ("".equals(namespace)) {
            // 没加　namespace
            return result;
        } else {
            // Example: decoding "nkuv" plus the time under "/ns/" with type ".do" returns
            // "/ns/list.do".
            return  new StringBuffer("/").append(namespace).append(result)
                    .toString();
        }

    }

    /**
     * 具体算法
     * @param SecurityUrl
     * @param creatresultsub
     * @return
     */
    private static String algorithm(String SecurityUrl, char[] creatresultsub) {
        String result = "";
        for (int i = 0; i < creatresultsub.length; i++) {
            // Shifts down by two and maps back the characters Encryption wrapped or kept: 'a'
            // becomes 'y', '0' becomes '8', '/' stays '/' and ':' becomes '.'. The loop runs to
            // the array's length, so callers pass the string's own chars.
            int temp = codePointAt(SecurityUrl, i) - 2;
            if (temp == '_') {// 95
                temp = 'y';
            } else if (temp == '`') {// 96
                temp = 'z';
            } else if (temp == '?') { // 63
                temp = 'Y';
            } else if (temp == '@') { // 64
                temp = 'Z';
            } else if (temp == '.') {// 46
                temp = '8';
            } else if (temp == '/') {// 47
                temp = '9';
            } else if (temp == '-') { // 45
                temp = '/';
            } else if (temp == ']') { // '_'
                temp = '_';
            } else if (temp == '8') { // ':'
                temp = '.';
            } else if (temp == '+') { // '-'
                temp = '-';
            }
            result = new StringBuffer(result).append((char)temp).toString();
        }
        return result;
    }
}
