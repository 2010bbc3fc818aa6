/*
 * Framework exception whose message is an error code, a colon and that code's error text, looked
 * up for the JVM default locale.
 */
package com.altedex.core2;

import com.altedex.utils.message.LocalizedMessageUtil;

import java.util.Locale;

/**
 * 框架异常，消息为错误代码及其错误信息
 */
public class ToftException extends Exception {

    public ToftException(String message) {
        super(message);
    }

    public static ToftException ThrowToftException(String code) {
        return new ToftException(code + ":" + LocalizedMessageUtil.findErrorText(code, Locale.getDefault()));
    }
}
