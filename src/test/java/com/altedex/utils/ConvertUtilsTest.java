/*
 * Exercises ConvertUtils with fixed inputs. It covers HTML space indents and zero padding, string
 * conversion that depends on a static database setting, and a GB2312 byte-string round trip. It
 * also covers password scrambling and its rules, request parameters turned into rows, and rows
 * written out as JavaScript.
 */
package com.altedex.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ConvertUtilsTest {

    @Test
    void indentsAndPadsWithZeros() {
        // Each unit of indent is two &nbsp; entities, so 3 gives six; a numeric string is parsed
        // first, and a non-number gives an empty string.
        assertEquals("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;", ConvertUtils.convertSpace(3));
        assertEquals("&nbsp;&nbsp;&nbsp;", ConvertUtils.convertSpace("2"));
        assertEquals("", ConvertUtils.convertSpace("x"));
        assertEquals("0042", ConvertUtils.IntToString(42, 4));
        assertEquals("000123", ConvertUtils.IntToString(123L, 6));
    }

    @Test
    void convertsStringsForSybaseOnly() throws Exception {
        // Two Chinese characters whose UTF-8 bytes are read as ISO-8859-1; with setting SYB the
        // conversion restores them, and with ORA accented text passes through unchanged.
        String fromSybase = new String("中文".getBytes("UTF-8"), "ISO-8859-1");
        ConvertUtils.setDatabase("SYB");
        assertEquals("中文", ConvertUtils.ConvertString(fromSybase));
        ConvertUtils.setDatabase("ORA");
        assertEquals("\u00e9t\u00e9", ConvertUtils.ConvertString("\u00e9t\u00e9"));
    }

    @Test
    void gb2312ByteStringRoundTrip() {
        String ascii = ConvertUtils.ChstrToAscii("中文a");
        // Two Chinese characters plus one ASCII letter come out as five characters, so each
        // Chinese character becomes two byte-valued characters.
        assertEquals(5, ascii.length());
        assertEquals("中文a", ConvertUtils.AsciiToChstr(ascii));
    }

    @Test
    void scrambledPasswordComesBack() throws Exception {
        // Lengths three, eight and thirty cover the shortest, an ordinary and the longest password
        // that is accepted.
        for (String password : new String[] { "Hello123", "abc", "Zz9Zz9Zz9Zz9Zz9Zz9Zz9Zz9Zz9Zz9" }) {
            String scrambled = ConvertUtils.setPassWord(password);
            assertNotEquals(password, scrambled);
            assertEquals(password, ConvertUtils.getPassWord(scrambled));
        }
    }

    @Test
    void refusesBadPasswords() {
        // Each rule is matched by its exact message: fewer than three characters, thirty-two
        // characters, a leading digit, and a dash that is neither letter nor digit.
        assertEquals("密码不能小于三位！", assertThrows(Exception.class, () -> ConvertUtils.setPassWord("ab")).getMessage());
        assertEquals("密码不能大于三十位！", assertThrows(Exception.class, () -> ConvertUtils.setPassWord("a1234567890123456789012345678901")).getMessage());
        assertEquals("密码第一位必须是字母", assertThrows(Exception.class, () -> ConvertUtils.setPassWord("1ab")).getMessage());
        assertEquals("密码必须是字母或者数字", assertThrows(Exception.class, () -> ConvertUtils.setPassWord("ab-c")).getMessage());
    }

    @Test
    void requestParametersBecomeRows() {
        Map params = new HashMap();
        params.put("id", new String[] { "1", "2" });
        params.put("name", new String[] { "pen" });
        // Parameter arrays are spread by index into one row per position: two ids give two rows,
        // and name, with one value, appears only in the first row; null input gives an empty list.
        List rows = ConvertUtils.convertSingleToArray(params);
        assertEquals(2, rows.size());
        assertEquals("pen", ((Map) rows.get(0)).get("name"));
        assertEquals("2", ((Map) rows.get(1)).get("id"));
        assertFalse(((Map) rows.get(1)).containsKey("name"));
        assertTrue(ConvertUtils.convertSingleToArray(null).isEmpty());
    }

    @Test
    void rowsBecomeJavascriptArrayWithEscapedValues() {
        HashMap row = new HashMap();
        row.put("name", "O'Neil</script>");
        ArrayList rows = new ArrayList();
        rows.add(row);
        // The single quote is escaped with a backslash and the opening angle bracket as \x3C, so
        // the value neither closes the quoted string nor forms a closing script tag. The output
        // also holds code that copies form fields back into rows, and a resultDelete function.
        String js = ConvertUtils.arrayListToJavascript(null, rows, "items");
        assertTrue(js.contains("items[0].name = 'O\\'Neil\\x3C/script>';"));
        assertTrue(js.contains("if (formName.name) items[row].name = formName.name.value;"));
        assertTrue(js.contains("function resultDelete(row)"));
    }
}
