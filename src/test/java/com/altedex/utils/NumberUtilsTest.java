/*
 * Pins NumberUtils output for percentages, fixed decimals, grouped money, rounding, reading
 * numbers out of a row map, and amounts written in Chinese capital numerals.
 */
package com.altedex.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class NumberUtilsTest {

    @Test
    void percentagesAndNumberFormats() throws Exception {
        // 1 of 3 gives 33.33 with two decimals; a zero divisor gives an empty string rather than
        // an exception.
        assertEquals("33.33", NumberUtils.getPerFormat(1, 3));
        assertEquals("25.00", NumberUtils.getPerFormat("1", new Integer(4)));
        assertEquals("", NumberUtils.getPerFormat(1, 0));
        assertEquals("1234.500", NumberUtils.formatNumber(new Double(1234.5), 3));
        assertEquals("2.5", NumberUtils.formatNumber(new Float(2.5f), 1));
    }

    @Test
    void formatsAndRoundsMoney() throws Exception {
        assertEquals("1,234.50", NumberUtils.formatMoney(1234.5, 2));
        assertEquals("1,234.5", NumberUtils.formatMoney(1234.5f, 1));
        assertEquals("1,234.00", NumberUtils.formatMoney("1234", 2));
        // An empty string stays empty and a non-number is returned as it came.
        assertEquals("", NumberUtils.formatMoney("", 2));
        assertEquals("abc", NumberUtils.formatMoney("abc", 2));
        // With rounding on, 1234.567 becomes 1,234.57, but passing 8 as the fourth argument yields
        // 1,234.56 instead.
        assertEquals("1,234.57", NumberUtils.formatMoney("1234.567", 2, true));
        assertEquals("1,234.56", NumberUtils.formatMoney("1234.567", 2, true, 8));
        assertEquals("12,345,678.13", NumberUtils.formatMoney("12345678.126", 2, true));
        assertEquals("1.20", NumberUtils.formatMoney("1.2", 2, true));
        // round does not pad 1.2 to two places, and it takes -1.236 to -1.24.
        assertEquals("1.2", NumberUtils.round("1.2", 2, 5));
        assertEquals("1.23", NumberUtils.round("1.234", 2, 5));
        assertEquals("-1.24", NumberUtils.round("-1.236", 2, 5));
        assertEquals(1.24, NumberUtils.round(1.235, 2, 5));
        assertEquals(12345678.13, NumberUtils.round(12345678.126, 2, 5));
    }

    @Test
    void readsValuesFromARow() throws Exception {
        Map row = new HashMap();
        row.put("amount", "1,234.567");
        row.put("half", "1.005");
        row.put("empty", "");
        // Grouping commas are stripped before rounding and 1.005 is expected to give 1.01; empty
        // reads as 0.0, a missing key as 0, and integerValue drops the fraction.
        assertEquals(1234.57, NumberUtils.doubleValue(row, "amount", 2));
        assertEquals(1.01, NumberUtils.doubleValue(row, "half", 2));
        assertEquals(0.0, NumberUtils.doubleValue(row, "empty", 2));
        assertEquals(1234, NumberUtils.integerValue(row, "amount"));
        assertEquals(0, NumberUtils.integerValue(row, "missing"));
        row.put("bad", "x");
        // A non-number raises an exception whose message begins with the rounding error text.
        assertTrue(assertThrows(Exception.class, () -> NumberUtils.doubleValue(row, "bad", 2)).getMessage().startsWith("数值四舍五入时出错:"));
    }

    @Test
    void writesAmountsInChineseCapitals() {
        // A run of zeros inside the number becomes one 零, a whole amount ends with 整, and a
        // missing jiao before fen shows as 零.
        assertEquals("壹仟贰佰叁拾肆圆伍角陆分", NumberUtils.makeUpperCaseSum(1234.56));
        assertEquals("壹万零伍圆整", NumberUtils.makeUpperCaseSum("10005"));
        assertEquals("壹亿圆零柒分", NumberUtils.makeUpperCaseSum(100000000.07));
        assertEquals("零圆整", NumberUtils.makeUpperCaseSum(0));
    }
}
