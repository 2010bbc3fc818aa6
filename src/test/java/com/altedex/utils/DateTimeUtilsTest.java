/*
 * Pins DateTimeUtils behaviour. Current date and time in several formats are compared against the
 * system clock. Other tests cover parsing of three date layouts, formatting from several date
 * types, day and month arithmetic, calendar validity and an HTML month drop-down.
 */
package com.altedex.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalTime;

import org.junit.jupiter.api.Test;

class DateTimeUtilsTest {

    @Test
    void currentDateAndTime() {
        String today = LocalDate.now().toString();
        assertEquals(today, DateTimeUtils.getCurrentSysDate().toString());
        assertEquals(today, DateTimeUtils.getCurrentDate());
        assertEquals(today.replace("-", ""), DateTimeUtils.getCurrentDateNoFormate());
        // Times are compared as seconds of the day with a five-second margin, so a slow run still
        // passes.
        assertTrue(Math.abs(LocalTime.parse(DateTimeUtils.getCurrentTime()).toSecondOfDay() - LocalTime.now().toSecondOfDay()) < 5);
        assertTrue(DateTimeUtils.getCurrentFullTime().matches(today + " \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(DateTimeUtils.getCurrentTimeNoFormat().matches("\\d{6}"));
        assertTrue(Math.abs(DateTimeUtils.getCurrentSysTimestamp().getTime() - System.currentTimeMillis()) < 5000);
    }

    @Test
    void parsesDatesAndTimes() {
        // Dashed, eight-digit and six-digit forms all parse to the same day, the six-digit form
        // taking a two-digit year; unparseable text gives null rather than an exception.
        for (String text : new String[] { "2026-12-18", "20261218", "261218" })
            assertEquals("2026-12-18", DateTimeUtils.Str2Date(text).toString());
        assertNull(DateTimeUtils.Str2Date("not a date"));
        assertEquals("10:20:30", DateTimeUtils.Str2Time("10:20:30").toString());
        assertEquals("12:30:00", DateTimeUtils.Str2Time("12:30:00").toString());
    }

    @Test
    void formatsDates() throws Exception {
        assertEquals("2026/12/18", DateTimeUtils.formatDate(java.sql.Date.valueOf("2026-12-18"), "yyyy/MM/dd"));
        // A String passed as Object is parsed before formatting, and the JDBC driver TIMESTAMP
        // type is accepted with its time of day kept.
        assertEquals("18.12.2026", DateTimeUtils.formatDate((Object) "2026-12-18", "dd.MM.yyyy"));
        assertEquals("2026-12-18 10:20", DateTimeUtils.formatDate(new oracle.sql.TIMESTAMP(Timestamp.valueOf("2026-12-18 10:20:30")), "yyyy-MM-dd HH:mm"));
        assertEquals("2026/12/18", DateTimeUtils.formatDate("20261218", "yyyy/MM/dd"));
        assertEquals("2026/12/18", DateTimeUtils.formatDate("2026-12-18", "yyyy/MM/dd"));
        // getLongTimeStr inserts dashes into an eight-digit date.
        assertEquals("2026-12-18", DateTimeUtils.getLongTimeStr("20261218"));
    }

    @Test
    void rollsDays() {
        // deteRoll accepts a dashed date, adds days across month and year ends and returns eight
        // digits. A negative count goes back, so the first of March minus one day is 28 February
        // in a non-leap year.
        assertEquals("20270102", DateTimeUtils.deteRoll("2026-12-30", 3));
        assertEquals("20260228", DateTimeUtils.deteRoll("2026-03-01", -1));
        // getDateRoll counts both end days, so dates a week apart give 8, and the order of the
        // arguments does not matter.
        assertEquals(8, DateTimeUtils.getDateRoll("2026-12-18", "2026-12-25"));
        assertEquals(8, DateTimeUtils.getDateRoll("2026-12-25", "2026-12-18"));
    }

    @Test
    void addsMonthsClampingTheDay() {
        // Adding a month to the 31st clamps to the target month's last day: 28 normally, 29 in a
        // leap year. The one-argument form adds one month. Negative counts go back across the
        // year. A seven-character input comes back unchanged.
        assertEquals("20260228", DateTimeUtils.addMonth("20260131"));
        assertEquals("20260228", DateTimeUtils.addMonth("2026-01-31"));
        assertEquals("20240229", DateTimeUtils.addMonth("20240131", 1));
        assertEquals("20270115", DateTimeUtils.addMonth("20260115", 12));
        assertEquals("20251130", DateTimeUtils.addMonth("20260131", -2));
        assertEquals("2026013", DateTimeUtils.addMonth("2026013"));
    }

    @Test
    void checksDates() {
        // Accepts 29 February in a leap year and rejects day 30 of February, day 31 of April,
        // month 13 and letters.
        assertTrue(DateTimeUtils.isDate("2024-02-29"));
        assertTrue(DateTimeUtils.isDate("20261231"));
        assertFalse(DateTimeUtils.isDate("20260230"));
        assertFalse(DateTimeUtils.isDate("20260431"));
        assertFalse(DateTimeUtils.isDate("20261301"));
        assertFalse(DateTimeUtils.isDate("abcdefgh"));
    }

    @Test
    void monthDropDown() {
        // Options run from 01 to 12 with unpadded labels; the chosen month, given as int or
        // string, gets the selected attribute, and the markup ends with a newline.
        String select = DateTimeUtils.getSelectMonth("month", 3);
        assertTrue(select.startsWith("<select name='month'><option value=01>1</option>"));
        assertTrue(select.contains("<option value=03 selected >3</option>"));
        assertTrue(select.endsWith("<option value=12>12</option></select>\n"));
        assertTrue(DateTimeUtils.getSelectMonth("month", "12").contains("<option value=12 selected >12</option>"));
    }
}
