/*
 * Routes log calls through one shared commons-logging Log at six levels, each with a plain,
 * single-value and array form. Every level method first checks that its level is enabled, so
 * placeholder filling and the stack walk are skipped when the message would be discarded. getParam
 * fills each {} in order and prefixes the text with the calling class and method. getClassName
 * reads that caller from a fixed stack depth, which only fits when getParam is called straight
 * from a level method that user code calls directly.
 */
package com.altedex.utils;

import java.util.regex.Matcher;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 日志输出工具
 */
public class ToftLogger {

    /**
     * All output goes to the category named after this class, whatever the caller; the caller
     * shows only in the message prefix.
     */
    private static Log log = LogFactory.getLog(ToftLogger.class);

    /**
     * Private, so the class is only used through its static methods.
     */
    private ToftLogger(Class clazz){
    }

    public static void info(String s){
        if(log.isInfoEnabled()) {
            log.info(getParam(s,null));
        }
    }

    public static void debug(String s){
        if(log.isDebugEnabled()) {
            log.debug(getParam(s,null));
        }
    }

    public static void error(String s){
        if(log.isErrorEnabled()) {
            log.error(getParam(s,null));
        }
    }

    public static void fatal(String s){
        if(log.isFatalEnabled()) {
            log.fatal(getParam(s,null));
        }
    }

    public static void trace(String s){
        if(log.isTraceEnabled()) {
            log.trace(getParam(s,null));
        }
    }

    public static void warn(String s){
        if(log.isWarnEnabled()) {
            log.warn(getParam(s,null));
        }

    }

    /**
     * A single value is wrapped in a one-element array, so a null value still fills the first {}
     * with "isNull".
     */
    public static void info(String s,Object parm) {
        if(log.isInfoEnabled()) {
            log.info(getParam(s,new Object[]{parm}));
        }
    }

    public static void debug(String s,Object parm) {
        if(log.isDebugEnabled()) {
            log.debug(getParam(s,new Object[]{parm}));
        }
    }

    public static void error(String s,Object parm) {
        if(log.isErrorEnabled()) {
            log.error(getParam(s,new Object[]{parm}));
        }
    }

    public static void fatal(String s,Object parm) {
        if(log.isFatalEnabled()) {
            log.fatal(getParam(s,new Object[]{parm}));
        }
    }

    public static void trace(String s,Object parm) {
        if(log.isTraceEnabled()) {
            log.trace(getParam(s,new Object[]{parm}));
        }
    }

    public static void warn(String s,Object parm) {
        if(log.isWarnEnabled()) {
            log.warn(getParam(s,new Object[]{parm}));
        }
    }

    /**
     * A null or empty array leaves the text as given and only adds the caller prefix.
     */
    public static void info(String s,Object [] params) {
        if(log.isInfoEnabled()) {
            log.info(getParam(s,params));
        }
    }

    public static void debug(String s,Object [] params)  {
        if(log.isDebugEnabled()) {
            log.debug(getParam(s,params));
        }
    }

    public static void error(String s,Object [] params)  {
        if(log.isErrorEnabled()) {
            log.error(getParam(s,params));
        }
    }

    /**
     *
     * 记录Error级别日志，可以输出一个ERROR格式错误的，并包含异常信息的消息
     * <p>注意 它仅记录ERROR错误，并没有类似FATAL的严重级别
     * @param s  ERROR错误信息
     * @param throwable  异常信息
     */
    public static void error(String s,Throwable throwable) {
        // Logs the text and throwable as given, with no caller prefix and no {} filling.
        if(log.isErrorEnabled()) {
            log.error(s,throwable);
        }
    }

    public static void fatal(String s,Object [] params) {
        if(log.isFatalEnabled()) {
            log.fatal(getParam(s,params));
        }
    }

    public static void trace(String s,Object [] params) {
        if(log.isTraceEnabled()) {
            log.trace(getParam(s,params));
        }
    }

    public static void warn(String s,Object [] params) {
        if(log.isWarnEnabled()) {
            log.warn(getParam(s,params));
        }
    }
    /**
     * 拼装输出语句
     * @param s
     * @param params
     * @return 返回拼装后的字符串
     */
    private static Object getParam(String s,Object [] params){
        if(null != params && params.length >0) {
            for(int i=0;i<params.length;i++) {
                // Each value replaces the leftmost remaining {}, and quoteReplacement keeps $ and
                // \ in the value literal. Surplus values are dropped and surplus {} stay; for
                // example, "a {} b {}" with [1, null] gives "a 1 b isNull".
                s = s.replaceFirst("\\{\\}", (null == params[i])?"isNull":Matcher.quoteReplacement(params[i].toString()));
            }
        }
        return new StringBuffer().append(getClassName()).append(" : ").append(s).toString();
    }
    /**
     * <p>
     * 从异常信息中获得输出日志的类名
     * @return call string , typical {@code Intro.main}
     */
    private static String getClassName() {
        String name = "";
        StackTraceElement [] sts = (new Throwable()).getStackTrace();
        // Frame 0 is this method, 1 is getParam, 2 the level method and 3 its caller. A shorter
        // stack leaves the prefix empty, giving " : text".
        if( null != sts &&  sts.length > 3)
            name = new StringBuffer().append(sts[3].getClassName()).append(".").append(sts[3].getMethodName()).toString();
        return name;
    }

}
