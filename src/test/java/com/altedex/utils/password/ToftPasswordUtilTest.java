/*
 * Checks that ToftPasswordUtil, with its default key or a given one, encrypts text including
 * non-ASCII characters to lowercase hex and decrypts it back, and that main prints a three-line
 * round trip.
 */
package com.altedex.utils.password;

import com.altedex.utils.StdOut;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ToftPasswordUtilTest {

    @Test
    void encryptsToHexAndBack() throws Exception {
        ToftPasswordUtil byDefault = new ToftPasswordUtil();
        ToftPasswordUtil own = new ToftPasswordUtil("secret");
        String hex = byDefault.encrypt("password 密码");
        // The hex length is a multiple of 16 characters, that is, whole 8-byte blocks.
        assertTrue(hex.matches("([0-9a-f]{16})+"));
        assertEquals("password 密码", byDefault.decrypt(hex));
        assertNotEquals(hex, own.encrypt("password 密码"));
        assertEquals("x", own.decrypt(own.encrypt("x")));
    }

    @Test
    void mainPrintsTheRoundTrip() throws Throwable {
        String[] lines = StdOut.capture(() -> ToftPasswordUtil.main(new String[0])).split("\\R");
        assertEquals(3, lines.length);
        assertTrue(lines[1].matches("加密后的字符：[0-9a-f]+"));
        assertEquals(lines[0].replace("加密前", "解密后"), lines[2]);
    }
}
