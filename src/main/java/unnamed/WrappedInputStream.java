/*
 * Abstract InputStream base that keeps a wrapped stream and a length for subclasses.
 */
package unnamed;

import java.io.InputStream;

public abstract class WrappedInputStream extends InputStream {
    public final int length;
    public final InputStream wrapped;

    public WrappedInputStream(InputStream inputStream, int i) {
        this.wrapped = inputStream;
        this.length = i;
    }

    /**
     * Only a ZeroTerminatedInputStream is touched: atStart is set before checkEndMarker runs; any
     * other wrapped stream is left alone.
     */
    public final void release() {
        if (this.wrapped instanceof ZeroTerminatedInputStream) {
            ZeroTerminatedInputStream zeroTerminatedInputStream = (ZeroTerminatedInputStream) this.wrapped;
            zeroTerminatedInputStream.atStart = true;
            zeroTerminatedInputStream.checkEndMarker();
        }
    }
}
