/*
 * Date and time helpers over java.sql types and day-based string dates: current date and time in
 * several forms, parsing with fallback patterns, formatting, day counting, month addition with day
 * clamping, validation, and an HTML month select. String dates are yyyy-MM-dd or yyyyMMdd.
 * addMonth and formatDate(String, String) first pass isDate, then normalise through toShortDate
 * before slicing fixed positions. getDateRoll relies on deteRoll and getLongTimeStr to convert
 * between the dashed and plain forms.
 */
package com.altedex.utils;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateTimeUtils {

	/**
	 * The deprecated constructor takes year minus 1900 and a zero-based month, giving today's date
	 * with no time part.
	 */
	public static java.sql.Date getCurrentSysDate() {
		java.sql.Date tmpDate;
		Calendar tmpCal = Calendar.getInstance();
		tmpDate = new java.sql.Date(tmpCal.get(Calendar.YEAR) - 1900, tmpCal
				.get(Calendar.MONTH), tmpCal.get(Calendar.DATE));
		return tmpDate;
	}

	public static String getCurrentDate() {
		java.sql.Date tmpDate;
		Calendar tmpCal = Calendar.getInstance();
		tmpDate = new java.sql.Date(tmpCal.get(Calendar.YEAR) - 1900, tmpCal
				.get(Calendar.MONTH), tmpCal.get(Calendar.DATE));
		return formatDate(tmpDate, "yyyy-MM-dd");
	}

	public static String getCurrentDateNoFormate() {
		java.sql.Date tmpDate;
		Calendar tmpCal = Calendar.getInstance();
		tmpDate = new java.sql.Date(tmpCal.get(Calendar.YEAR) - 1900, tmpCal
				.get(Calendar.MONTH), tmpCal.get(Calendar.DATE));
		return formatDate(tmpDate, "yyyyMMdd");
	}

	public static String getCurrentTime() {
		java.sql.Time tmpTime;
		tmpTime = getCurrentSysTime();
		return tmpTime.toString();
	}

	public static String getCurrentFullTime() {
		// Joins yyyy-MM-dd with java.sql.Time's HH:mm:ss, separated by one space.
		return getCurrentDate() + " " + getCurrentSysTime();
	}
	
	public static String getCurrentTimeNoFormat() {
		java.sql.Time tmpTime;
		tmpTime = getCurrentSysTime();
		// Removing the colons gives HHmmss.
		return tmpTime.toString().replaceAll(":", "");
	}

	public static Timestamp getCurrentSysTimestamp() {
		Timestamp tmpTimestamp;
		Calendar tmpCal = Calendar.getInstance();
		// Year and month use the same minus-1900 and zero-based offsets as the date constructors
		// above.
		tmpTimestamp = new Timestamp(tmpCal.get(Calendar.YEAR) - 1900, tmpCal
				.get(Calendar.MONTH), tmpCal.get(Calendar.DATE), tmpCal
				.get(Calendar.HOUR_OF_DAY), tmpCal.get(Calendar.MINUTE), tmpCal
				.get(Calendar.SECOND), tmpCal.get(Calendar.MILLISECOND));
		return tmpTimestamp;
	}

	public static java.sql.Time getCurrentSysTime() {
		java.sql.Time tmpTime;
		Calendar tmpCal = Calendar.getInstance();
		tmpTime = new java.sql.Time(tmpCal.get(Calendar.HOUR_OF_DAY), tmpCal
				.get(Calendar.MINUTE), tmpCal.get(Calendar.SECOND));
		return tmpTime;
	}
	
	public static java.sql.Time Str2Time(String dateStr) {
		return Str2Time(dateStr, "HH:mm:ss");
	}

	public static java.sql.Time Str2Time(String dateStr, String dateFormat) {
		return Str2Time(dateStr, dateFormat, Locale.getDefault());
	}

	/**
	 * A parse failure prints the stack trace and returns null; only the time-of-day fields of the
	 * parsed value are kept.
	 */
	public static java.sql.Time Str2Time(String dateStr, String dateFormat,
			Locale locale) {
		SimpleDateFormat dateFormatObj = new SimpleDateFormat(dateFormat,
				locale);
		try {
			return utilDate2sqlTime(dateFormatObj.parse(dateStr));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Tries yyyy-MM-dd, then yyyyMMdd, then yyMMdd, and returns the first success, or null if none
	 * parse.
	 */
	public static Date Str2Date(String dateStr) {
		Date dateResult = null;
		dateResult = Str2Date(dateStr, "yyyy-MM-dd");
		if (dateResult == null)
			dateResult = Str2Date(dateStr, "yyyyMMdd");
		if (dateResult == null)
			dateResult = Str2Date(dateStr, "yyMMdd");
		return dateResult;
	}
	
	/**
	 * Reached only when the argument's static type is Object, since a String argument picks the
	 * String overload below. Strings go through Str2Date and Oracle TIMESTAMP values become a
	 * Timestamp; any failure, including an unparseable string, returns the empty string.
	 */
	public static String formatDate(Object inDate, String format) {		
		try {
			Object tmpDate = inDate;
			if ( inDate instanceof String )
				tmpDate = Str2Date ( inDate.toString() );
			if ( inDate instanceof oracle.sql.TIMESTAMP )
				tmpDate = ((oracle.sql.TIMESTAMP)inDate).timestampValue();
			SimpleDateFormat dateFormatObj = new SimpleDateFormat(format, Locale.getDefault());
			return dateFormatObj.format( tmpDate );
		} catch ( Exception e ) {
			return "";
		}
	}

	public static Date Str2Date(String dateStr, String dateFormat) {
		return Str2Date(dateStr, dateFormat, Locale.getDefault());
	}

	/**
	 * A parse error gives null; the result keeps only year, month and day.
	 */
	public static Date Str2Date(String dateStr, String dateFormat,
			Locale locale) {
		SimpleDateFormat dateFormatObj = new SimpleDateFormat(dateFormat,
				locale);
		java.util.Date dateObj;
		try {
			dateObj = dateFormatObj.parse(dateStr);
		} catch (Exception e) {
			return null;
		}
		return utilDate2sqlDate(dateObj);
	}

	public static java.sql.Date utilDate2sqlDate(java.util.Date utilDate) {
		java.sql.Date sqlDate = new java.sql.Date(utilDate.getYear(), utilDate
				.getMonth(), utilDate.getDate());
		return sqlDate;
	}

	public static java.sql.Time utilDate2sqlTime(java.util.Date utilDate) {
		java.sql.Time sqlTime = new java.sql.Time(utilDate.getHours(), utilDate
				.getMinutes(), utilDate.getSeconds());
		return sqlTime;
	}

	/**
	 * Expects yyyy-MM-dd strings and orders them by string comparison. It steps day by day from
	 * the earlier one until it passes the later one, so the count includes both ends: three
	 * consecutive days give 3, and equal dates give 1.
	 */
	public static int getDateRoll(String tmpDate1, String tmpDate2) {

		int comRoll = tmpDate2.compareTo(tmpDate1);
		boolean roll = (comRoll >= 0);
		String date1, date2, retDate;
		int i = 0;
		if (roll) {
			date1 = tmpDate1;
			date2 = tmpDate2;
		} else {
			date2 = tmpDate1;
			date1 = tmpDate2;
		}
		retDate = date1;
		while (retDate.compareTo(date2) <= 0) {
			// deteRoll returns yyyyMMdd, so it is dashed again before comparing with date2.
			retDate = getLongTimeStr(deteRoll(date1, ++i));
		}
		return i;
	}

	public static String getLongTimeStr(String tmpDate) {

		// Needs at least eight characters; a shorter string throws
		// StringIndexOutOfBoundsException.
		return tmpDate.substring(0, 4) + "-" + tmpDate.substring(4, 6) + "-"
				+ tmpDate.substring(6, 8);

	}

	public static String deteRoll(String inDate, int deRoll) {
		// Reads fixed positions, so input must be yyyy-MM-dd; the result is yyyyMMdd, zero-padded
		// by the loops below.
		int year = Integer.parseInt(inDate.substring(0, 4));
		int month = Integer.parseInt(inDate.substring(5, 7));
		int date = Integer.parseInt(inDate.substring(8, 10));

		// 用输入日期产生一个日历实例
		GregorianCalendar _calendar = new GregorianCalendar(year, month - 1,
				date); // 格列高利历，是咱们使用的公历系统

		// 时间计算
		_calendar.add(GregorianCalendar.DATE, deRoll); // 按天数移动日期，正数往后推，负数往前移动

		// 获得年月日
		String _year = String.valueOf(_calendar.get(GregorianCalendar.YEAR));
		String _month = String
				.valueOf((_calendar.get(GregorianCalendar.MONTH) + 1));
		String _day = String.valueOf(_calendar.get(GregorianCalendar.DATE));

		String _date = "";

		int yearZeroRoll = 4 - _year.length();
		int monZeroRoll = 2 - _month.length();
		int dayZeroRoll = 2 - _day.length();
		for (int i = 0; i < yearZeroRoll; i++)
			_date += "0";
		_date = _date + _year;

		for (int i = 0; i < monZeroRoll; i++)
			_date += "0";
		_date = _date + _month;

		for (int i = 0; i < dayZeroRoll; i++)
			_date += "0";
		_date = _date + _day;

		return _date;
	}

	/*
	 * 生成月份下拉框
	 */
	public static String getSelectMonth(String name, String selectMon) {
		// A null value selects January; a non-numeric string throws NumberFormatException.
		return getSelectMonth(name, selectMon != null ? Integer.parseInt(selectMon) : 1);
	}

	/*
	 * 生成月份下拉框
	 */
	public static String getSelectMonth(String name, int selectMon) {
		StringBuffer out = new StringBuffer("<select name='" + name + "'>");
		String selected;
		// Option values are zero-padded ("03") while labels are not ("3"); a selectMon outside 1
		// to 12 leaves nothing selected.
		for (int i = 1; i <= 12; i++) {
			String value = (i < 10 ? "0" : "") + i;
			if (i == selectMon)
				selected = " selected ";
			else
				selected = "";
			out.append("<option value=" + value + selected + ">" + i
					+ "</option>");
		}
		out.append("</select>\n");
		return out.toString();
	}

	/**
	 * addMonth增加月的函数，yyyyMMdd+1
	 * 
	 * @param inDate
	 *            输入日期
	 * @return String 输出日期
	 */
	public static String addMonth(String inDate) {
		return addMonth(inDate, 1);
	}

	/**
	 * addMonth增加月的函数，yyyyMMdd+addVal
	 * 
	 * @param inDate
	 *            输入日期
	 * @param addVal
	 *            增加几个月
	 * @return String 输出日期
	 */
	public static String addMonth(String inDate, int addVal) {
		// Invalid dates are returned unchanged; valid ones always come back as yyyyMMdd, whatever
		// their input form.
		if (!isDate(inDate)) return inDate;
		inDate = toShortDate(inDate);
		int tmpYear, tmpMon, tmpDay;
		tmpYear = Integer.parseInt(inDate.substring(0, 4));
		tmpMon = Integer.parseInt(inDate.substring(4, 6));
		tmpDay = Integer.parseInt(inDate.substring(6, 8));

		// sumMon is the zero-based month after adding. One month back from January gives sumMon
		// -1, so the year changes by (-1-11)/12 = -1 and the month becomes ((-1%12)+12)%12+1 = 12.
		// Subtracting 11 first makes Java's truncating division move to the earlier year.
		int sumMon = tmpMon + (addVal - 1);
		if (sumMon < 0) {
			tmpYear = tmpYear + (sumMon - 11) / 12;
			tmpMon = ((sumMon % 12) + 12) % 12 + 1;
		} else {
			tmpYear = tmpYear + sumMon / 12;
			tmpMon = (sumMon % 12) + 1;
		}

		// Clamps the day to the new month's length, so day 31 plus one month from January becomes
		// 29 in a leap year and 28 otherwise.
		if (tmpMon == 2) {
			if (tmpYear % 400 == 0 || (tmpYear % 4 == 0 && tmpYear % 100 != 0)) {
				if (tmpDay > 29)
					tmpDay = 29;
			} else {
				if (tmpDay > 28)
					tmpDay = 28;
			}
		} else if (tmpMon == 4 || tmpMon == 6 || tmpMon == 9 || tmpMon == 11) {
			if (tmpDay > 30)
				tmpDay = 30;
		}

		return (tmpYear + StringUtils.fillStringBefore(String.valueOf(tmpMon), "0", 2) + StringUtils.fillStringBefore(String.valueOf(tmpDay), "0", 2));

	}
	
	/**
	 * Replaces yyyy, MM and dd in the pattern with the date's digits, so yyyy/MM/dd gives a
	 * slashed date; other text stays literal, and invalid dates are returned as is.
	 */
	public static String formatDate(String inDate, String format) {
		if (!isDate(inDate)) return inDate;
		inDate = toShortDate(inDate);
		String inYear, inMonth, inDay ;
		inYear = inDate.substring(0, 4);
		inMonth = inDate.substring(4, 6);
		inDay = inDate.substring(6, 8);
		
		return format.replaceAll("yyyy", inYear).replaceAll("MM", inMonth).replaceAll("dd", inDay);
	}

	/*
	 * 日期yyyy-MM-dd去掉横线成为yyyyMMdd，yyyyMMdd只去掉首尾空格
	 */
	private static String toShortDate(String inDate) {
		inDate = inDate.trim();
		// A 10-char input loses the characters at positions 4 and 7, whatever they are; any other
		// input is only trimmed.
		if (inDate.length() == 10)
			inDate = inDate.substring(0, 4) + inDate.substring(5, 7) + inDate.substring(8, 10);
		return inDate;
	}

	/**
	 * isDate函数，检查字符串是否是日期格式yyyyMMdd或yyyy-MM-dd
	 * 
	 * @param inDate
	 *            输入字符串
	 * @return boolean true:是日期格式 false:不是日期格式
	 */
	public static boolean isDate(String inDate) {
		if (inDate == null || inDate.length() == 0)
			return false;

		inDate = inDate.trim();

		// Only lengths 8 and 10 pass; the separators of a 10-char date are dropped by position,
		// not checked.
		if (!(inDate.length() == 8 || inDate.length() == 10))
			return false;
		else if (inDate.length() == 10)
			inDate = inDate.substring(0, 4) + inDate.substring(5, 7)
					+ inDate.substring(8, 10);

		int tmpYear, tmpMon, tmpDay;
		try {
			tmpYear = Integer.parseInt(inDate.substring(0, 4));
			tmpMon = Integer.parseInt(inDate.substring(4, 6));
			tmpDay = Integer.parseInt(inDate.substring(6, 8));
		} catch (NumberFormatException e) {
			return false;
		}

		// Rejecting years outside 1000 to 9999 guarantees the four-digit year that the substring
		// callers slice.
		if (tmpYear < 1000 || tmpYear > 9999)
			return false;

		if (tmpMon < 1 || tmpMon > 12)
			return false;

		if (tmpDay < 1 || tmpDay > 31)
			return false;

		// A year divisible by 400, or by 4 but not by 100, allows day 29; a year divisible by 100
		// but not 400 allows only 28.
		if (tmpMon == 2) {
			if (tmpYear % 400 == 0 || (tmpYear % 4 == 0 && tmpYear % 100 != 0)) {
				if (tmpDay > 29)
					return false;
			} else {
				if (tmpDay > 28)
					return false;
			}
		} else if (tmpMon == 4 || tmpMon == 6 || tmpMon == 9 || tmpMon == 11) {
			if (tmpDay > 30)
				return false;
		}

		return true;
	}

	public static void main(String[] args) {
	}
}
