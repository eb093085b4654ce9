/*
 * Byte buffer that collects one line and decodes it in the owning reader's charset, dropping one
 * trailing carriage return.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineTrimmingOutputStream extends ByteArrayOutputStream {
    public final LineReader owner;

    public LineTrimmingOutputStream(LineReader lineReader, int size) {
        super(size);
        this.owner = lineReader;
    }

    @Override
    public final String toString() {
        int length = this.count;
        byte[] bytes = this.buf;
        // Drop a trailing carriage return
        if (length > 0) {
            // 13 is the carriage return byte. Only one is dropped, so the bytes of "a\r\r" decode
            // to "a\r".
            if (bytes[length - 1] == 13) {
                length--;
            }
        }
        try {
            return new String(bytes, 0, length, this.owner.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
