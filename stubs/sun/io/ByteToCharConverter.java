/*
 * Stand-in for sun.io.ByteToCharConverter, a class the JDK removed after Java 7.
 * It holds only what ConvertUtils.AsciiToChstr calls and decodes through the JDK's own charsets.
 */
package sun.io;

import java.nio.charset.Charset;

public class ByteToCharConverter {

    private final Charset charset;

    private ByteToCharConverter(Charset charset) {
        this.charset = charset;
    }

    public static ByteToCharConverter getConverter(String encoding) {
        return new ByteToCharConverter(Charset.forName(encoding));
    }

    public char[] convertAll(byte[] input) {
        return new String(input, charset).toCharArray();
    }
}
