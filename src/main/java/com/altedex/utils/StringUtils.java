/*
 * Static helpers for left-padding a string and scaling an amount down by a unit.
 */
package com.altedex.utils;

import java.math.BigDecimal;

public class StringUtils {

    /**
     * 在字符串前补足指定字符，直到达到指定长度
     */
    public static String fillStringBefore(String src, String fill, int length) {
        StringBuffer sb = new StringBuffer(src);
        while (sb.length() < length)
            sb.insert(0, fill);
        return sb.toString();
    }

    /**
     * 金额除以单位后按指定小数位四舍五入
     */
    public static double currencyToDouble(double value, String unit, String digit) {
        // String.valueOf makes the division start from the decimal the double prints as; for
        // example, 1234.5 with unit 1000 and digit 2 is 1.2345, which rounds half up to 1.23.
        return new BigDecimal(String.valueOf(value)).divide(new BigDecimal(unit), Integer.parseInt(digit), BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
