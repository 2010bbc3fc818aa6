/*
 * Stand-in for sun.io.CharToByteConverter, a class the JDK removed after Java 7.
 * It holds only what ConvertUtils.ChstrToAscii calls and encodes through the JDK's own charsets.
 */
package sun.io;

import java.nio.charset.Charset;

public class CharToByteConverter {

    private final Charset charset;

    private CharToByteConverter(Charset charset) {
        this.charset = charset;
    }

    public static CharToByteConverter getConverter(String encoding) {
        return new CharToByteConverter(Charset.forName(encoding));
    }

    public byte[] convertAll(char[] input) {
        return new String(input).getBytes(charset);
    }
}
