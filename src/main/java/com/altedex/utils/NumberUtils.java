/*
 * Number-formatting helpers. They cover percentages, fixed-decimal and comma-grouped money
 * strings, text-based rounding with a chosen threshold digit, and the reading of numeric map
 * entries. makeUpperCaseSum spells an amount as a string of numeral glyphs and place units. Most
 * formatters build a DecimalFormat pattern from a 30-character run of zeros, so digit must be from
 * 0 to 30 or substring throws. The separators follow the default locale.
 */
package com.altedex.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;

public class NumberUtils {

    /**
     * Both values are parsed from their toString text, so null throws NullPointerException and
     * non-numeric text throws NumberFormatException.
     */
    public static String getPerFormat(Object smallNumber, Object bigNumber) throws Exception {
        Double d1 = new Double(smallNumber.toString());
        Double d2 = new Double(bigNumber.toString());
        return getPerFormat(d1.doubleValue(), d2.doubleValue());
    }

    /**
     * A zero divisor gives "" rather than infinity. For example, 1 and 8 give 1 / 8 * 100 = 12.5,
     * formatted as "12.50".
     */
    public static String getPerFormat(double smallNumber, double bigNumber) throws Exception {
        String perFormat = "";
        if (bigNumber != 0.0D)
            perFormat = formatNumber(smallNumber / bigNumber * 100D, 2);
        return perFormat;
    }

    public static String formatNumber(Double value, int digit) throws Exception {
        return formatNumber(value.doubleValue(), digit);
    }

    public static String formatNumber(Float value, int digit) throws Exception {
        return formatNumber(value.floatValue(), digit);
    }

    /**
     * digit 2 builds the pattern "##0.00". DecimalFormat rounds HALF_EVEN by default, and the
     * integer part is never grouped.
     */
    public static String formatNumber(double value, int digit) throws Exception {
        StringBuffer sb = new StringBuffer();
        String digitStr = "000000000000000000000000000000";
        sb.append("##0.");
        sb.append(digitStr.substring(0, digit));
        DecimalFormat df = new DecimalFormat(sb.toString());
        return df.format(value);
    }

    public static String formatNumber(float value, int digit) throws Exception {
        StringBuffer sb = new StringBuffer();
        String digitStr = "000000000000000000000000000000";
        sb.append("##0.");
        sb.append(digitStr.substring(0, digit));
        DecimalFormat df = new DecimalFormat(sb.toString());
        return df.format(value);
    }

    /**
     * The "###,##0." prefix groups the integer part by thousands, so 1234567.891 with digit 2
     * gives "1,234,567.89" in a locale that uses comma and dot.
     */
    public static String formatMoney(double value, int digit) throws Exception {
        StringBuffer sb = new StringBuffer();
        String digitStr = "000000000000000000000000000000";
        sb.append("###,##0.");
        sb.append(digitStr.substring(0, digit));
        DecimalFormat df = new DecimalFormat(sb.toString());
        return df.format(value);
    }

    public static String formatMoney(float value, int digit) throws Exception {
        StringBuffer sb = new StringBuffer();
        String digitStr = "000000000000000000000000000000";
        sb.append("###,##0.");
        sb.append(digitStr.substring(0, digit));
        DecimalFormat df = new DecimalFormat(sb.toString());
        return df.format(value);
    }

    /**
     * Blank input gives "". Text that does not parse as a double is returned unchanged rather than
     * raising an error.
     */
    public static String formatMoney(String value, int digit) throws Exception {
        if (value == null || value.equals(""))
            return "";
        double d = 0.0D;
        try {
            d = Double.parseDouble(value);
            return formatMoney(d, digit);
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * With isRound set, round first applies the threshold digit to the text, and DecimalFormat
     * then formats the result. Without it, DecimalFormat's own rounding applies. Null or
     * unparsable text throws here, unlike the two-argument overload.
     */
    public static String formatMoney(String value, int digit, boolean isRound, int roundDigit) throws Exception {
        String tmpValue = value;
        if (isRound) {
            tmpValue = round(value, digit, roundDigit);
        }
        StringBuffer sb = new StringBuffer();
        String digitStr = "000000000000000000000000000000";
        sb.append("###,##0.");
        sb.append(digitStr.substring(0, digit));
        DecimalFormat df = new DecimalFormat(sb.toString());
        return df.format(Double.parseDouble(tmpValue));
    }

    /**
     * A threshold of 5 rounds up when the first dropped digit is 5 or more.
     */
    public static String formatMoney(String value, int digit, boolean isRound) throws Exception {
        return formatMoney(value, digit, isRound, 5);
    }

    /**
     * Works on the decimal text so that the threshold digit is read exactly. Text with no dot, or
     * with no more than digit decimals, comes back unchanged. Otherwise it is cut to digit
     * decimals and, if the next digit reaches roundDigit, one unit in the last kept place is
     * added. For example, "2.345" with digit 2 and roundDigit 5 cuts to "2.34", reads 5, adds 0.01
     * to 2.345 and cuts the sum back to "2.35". A roundDigit of 0 always rounds up when digits are
     * dropped; one above 9 never does.
     */
    public static String round(String value, int digit, int roundDigit) throws Exception {
        String resultValue = null;
        int ind = value.indexOf(".");
        if (ind > -1)
            if (value.length() - ind - 1 <= digit) {
                resultValue = value;
            } else {
                resultValue = value.substring(0, ind + digit + 1);
                // the first dropped digit decides whether to round up
                int roundInt = Integer.parseInt(value.substring(ind + digit + 1, ind + digit + 2));
                if (roundInt >= roundDigit) {
                    // round becomes 10^-digit by repeated division, so digit 2 gives 0.01.
                    double round = 1.0D;
                    for (int i = 1; i <= digit; i++)
                        round /= 10D;

                    double sourceValue = Double.parseDouble(value);
                    // a negative amount rounds away from zero as well
                    resultValue = BigDecimal.valueOf(sourceValue < 0 ? sourceValue - round : sourceValue + round).toPlainString();
                    // The sum still carries the unrounded tail, as in 2.355, so it is cut back to
                    // digit decimals.
                    if (resultValue.length() - ind - 1 > digit)
                        resultValue = resultValue.substring(0, ind + digit + 1);
                }
            }
        else
            resultValue = value;
        return resultValue;
    }

    /**
     * BigDecimal.valueOf(...).toPlainString() yields text without an exponent, such as "0.00001"
     * rather than "1.0E-5", which the string parser needs to find the dot.
     */
    public static double round(double value, int digit, int roundDigit) throws Exception {
        return Double.parseDouble(round(BigDecimal.valueOf(value).toPlainString(), digit, roundDigit));
    }

    /**
     * A missing or empty entry gives 0. Thousands commas are stripped, so "1,234.5" parses as
     * 1234.5. Any failure is rethrown as a plain Exception whose message ends with the original
     * exception's text, without a chained cause.
     */
    public static double doubleValue(Map map, String columnName, int roundDigit) throws Exception {
        double resultValue = 0.0D;
        try {
            Object valueObj = map.get(columnName);
            if (valueObj == null || valueObj.toString().length() == 0) {
                resultValue = 0.0D;
            } else {
                String newValue = valueObj.toString().replaceAll(",", "");
                double value = Double.parseDouble(newValue);
                resultValue = StringUtils.currencyToDouble(value, "1", String.valueOf(roundDigit));
            }
        } catch (Exception e) {
            throw new Exception("\u6570\u503C\u56DB\u820D\u4E94\u5165\u65F6\u51FA\u9519:" + e);
        }
        return resultValue;
    }

    /**
     * Commas are stripped and the value is parsed as a double, then truncated toward zero, so
     * "1,234.9" gives 1234 and "-2.7" gives -2. Values outside the int range saturate at
     * Integer.MIN_VALUE or MAX_VALUE. Unparsable text throws NumberFormatException.
     */
    public static int integerValue(Map map, String columnName) {
        int value = 0;
        Object valueObj = map.get(columnName);
        if (valueObj == null || valueObj.toString().length() == 0) {
            value = 0;
        } else {
            String newValue = valueObj.toString().replaceAll(",", "");
            double tempValue = Double.parseDouble(newValue);
            Double d = new Double(tempValue);
            value = d.intValue();
        }
        return value;
    }

    public static String makeUpperCaseSum(String numstr) {
        return makeUpperCaseSum(Double.parseDouble(numstr));
    }

    /**
     * The sign is dropped and amounts below 0.01 return a fixed text. The amount is formatted to
     * two decimals, and each integer digit is walked from the left. Position we = numlen - i picks
     * the unit from wei, so the last integer digit takes wei[1] and wei[0] is never used. Integer
     * parts longer than 13 digits return the "too long" text. For example, 12.30 gives
     * num[0]+wei[2], num[1]+wei[1], num[2] plus the tenths unit, then the closing marker.
     */
    public static String makeUpperCaseSum(double numd) {
        if (numd < 0.0D)
            numd *= -1D;
        String num[] = { "\u58F9", "\u8D30", "\u53C1", "\u8086", "\u4F0D", "\u9646", "\u67D2", "\u634C", "\u7396", "\u62FE" };
        String wei[] = { "", "\u5706", "\u62FE", "\u4F70", "\u4EDF", "\u4E07", "\u62FE", "\u4F70", "\u4EDF", "\u4EBF", "\u62FE", "\u4F70", "\u4EDF", "\u4E07" };
        if (numd < 0.01D)
            return "\u96F6\u5706\u6574";
        String str = "";
        DecimalFormat df = new DecimalFormat("##0.00");
        String formatDouble = df.format(numd);
        // ind is -1 only when the default locale's decimal separator is not a dot.
        int ind = formatDouble.indexOf(".");
        int numlen = 0;
        if (ind == -1) {
            numlen = formatDouble.length();
        } else {
            if (formatDouble.length() - ind <= 2)
                formatDouble += "0";
            numlen = ind;
        }
        if (numlen > wei.length - 1)
            return "too long \uFF01\uFF01\uFF01";
        if (numd > 0.0D) {
            // When the integer part is 0, the only digit is a zero at i = 0 and nothing is
            // emitted, so amounts below 1 produce only the fraction text.
            for (int i = 0; i < numlen; i++) {
                int we = numlen - i;
                if (i > 0 && "0".equals(formatDouble.substring(i, i + 1))) {
                    // zero digit: emit a single zero marker, or the section unit when the zero sits on one
                    String temp = wei[we];
                    // A zero that follows a zero adds nothing here, so a run of zeros collapses to
                    // one marker.
                    if (!"0".equals(formatDouble.substring(i - 1, i)) && !"\u4E07".equals(temp) && !"\u4EBF".equals(temp) && !"\u5706".equals(temp)) {
                        str += "\u96F6";
                    } else if ("\u4E07".equals(wei[we]) || "\u4EBF".equals(wei[we]) || "\u5706".equals(wei[we])) {
                        // Where the zero falls on a section unit, the unit is still written so the
                        // magnitude is kept. It replaces a trailing zero marker, and it is skipped
                        // right after one of the two large section units.
                        if (!str.substring(str.length() - 1).equals("\u96F6")) {
                            if (!str.substring(str.length() - 1).equals("\u4EBF") && !str.substring(str.length() - 1).equals("\u4E07")) {
                                if (str.substring(str.length() - 1).equals("\u62FE") && !wei[we].equals("\u5706"))
                                    str += wei[we] + "\u96F6";
                                else
                                    str += wei[we];
                            }
                        } else if (!str.substring(str.length() - 2, str.length() - 1).equals("\u4EBF") && !str.substring(str.length() - 2, str.length() - 1).equals("\u4E07") || wei[we].equals("\u5706")) {
                            str = str.substring(0, str.length() - 1) + wei[we];
                            if (!wei[we].equals("\u5706"))
                                str += "\u96F6";
                        }
                    }
                } else if (!formatDouble.substring(i, i + 1).equals("0")) {
                    // A nonzero digit d is written as num[d - 1] followed by its place unit.
                    int len = Integer.parseInt(formatDouble.substring(i, i + 1));
                    str += num[len - 1] + wei[we];
                }
            }

        }
        // Tenths and hundredths are written with their own units. A zero tenths digit before a
        // nonzero hundredths digit is written as a zero marker.
        if (ind > 0) {
            if (!formatDouble.substring(ind + 1, ind + 2).equals("0")) {
                int len = Integer.parseInt(formatDouble.substring(ind + 1, ind + 2));
                str += num[len - 1] + "\u89D2";
                if (!formatDouble.substring(ind + 2, ind + 3).equals("0")) {
                    len = Integer.parseInt(formatDouble.substring(ind + 2, ind + 3));
                    str += num[len - 1] + "\u5206";
                }
            } else if (!formatDouble.substring(ind + 2, ind + 3).equals("0")) {
                int len = Integer.parseInt(formatDouble.substring(ind + 2, ind + 3));
                str += "\u96F6" + num[len - 1] + "\u5206";
            }
        }
        // The closing marker is added unless the text already ends with the hundredths unit.
        if (!str.substring(str.length() - 1).equals("\u5206") && !str.equals(""))
            str += "\u6574";
        return str;
    }
}
