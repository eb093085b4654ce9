/*
 * Pairs an in-memory byte buffer with an output target; close and flush act on the buffer only and
 * leave the target alone.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public final class ByteStreamWriter implements Closeable, Flushable {
    /**
     * No constructor sets this public field, so it must be assigned before close or flush is
     * called.
     */
    public ByteArrayOutputStream buffer;
    public OutputTarget output;

    @Override
    public final void close() throws IOException {
        this.buffer.close();
    }

    @Override
    public final void flush() throws IOException {
        this.buffer.flush();
    }
}
