/*
 * Closeable holder whose close drops the held HeldResource reference and marks it closed.
 */
package unnamed;

import java.io.Closeable;

public final class ResettableHolder implements Closeable {
    public boolean closed;
    public HeldResource value;

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        this.value = null;
        this.closed = true;
    }
}
