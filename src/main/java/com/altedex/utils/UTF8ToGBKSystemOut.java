/*
 * Prints an object's text to standard output after recoding it.
 */
package com.altedex.utils;

import java.io.UnsupportedEncodingException;

/**
 * 用于纯UTF-8中创建的程序输出GBK字符集
 *
 */
public class UTF8ToGBKSystemOut {
    /**
     * 用于纯UTF-8中创建的程序输出GBK字符集
     *
     * @param x
     */
    public static void println(Object x) {
        try {
            // The text is encoded as UTF-8 and those bytes are decoded as GBK; a null argument
            // prints "null".
            String sString = x == null ? null : new String(x
                    .toString().getBytes("utf-8"), "gbk");
            System.out.println(sString);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }
}
