/*
 * Reads a wrapped stream two bytes behind, holding the next two in pendingFirst and pendingSecond.
 * A pair of zero bytes is seen there before it is returned, and is reported as end of stream
 * instead. The constructor primes both bytes, and each read hands out the older one and pulls in
 * one more.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class ZeroTerminatedInputStream extends FilterStreamBase {
    public boolean reachedEnd;
    public boolean atStart;
    public int pendingFirst;
    public int pendingSecond;

    public ZeroTerminatedInputStream(InputStream input, int limit) throws IOException {
        super(input, limit);
        this.reachedEnd = false;
        this.atStart = true;
        this.pendingFirst = input.read();
        this.pendingSecond = input.read();
        if(this.pendingSecond < 0) {
            throw new EOFException();
        }

        // Content that starts with two zero bytes ends here, before anything is read.
        this.checkEndMarker();
    }

    // Two buffered zero bytes mark the end of the content.
    public final boolean checkEndMarker() {
        if(!this.reachedEnd && this.atStart && this.pendingFirst == 0 && this.pendingSecond == 0) {
            this.reachedEnd = true;
            // reachedEnd is set first, so onEndReached runs at most once.
            this.onEndReached();
        }

        return this.reachedEnd;
    }

    @Override
    public final int read() throws IOException {
        if(this.checkEndMarker()) {
            return -1;
        }

        int next = this.stream.read();
        if(next < 0) {
            throw new EOFException();
        }

        // For bytes 5, 0, 0, 7, the pending pair starts as 5, 0. This read returns 5 and leaves 0,
        // 0, so the next read returns -1.
        int result = this.pendingFirst;
        this.pendingFirst = this.pendingSecond;
        this.pendingSecond = next;
        return result;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if(!this.atStart && length >= 3) {
            if(this.reachedEnd) {
                return -1;
            }

            InputStream input = this.stream;
            int count = input.read(buffer, offset + 2, length - 2);
            if(count < 0) {
                throw new EOFException();
            }

            buffer[offset] = ((byte)this.pendingFirst);
            buffer[offset + 1] = ((byte)this.pendingSecond);
            this.pendingFirst = input.read();
            this.pendingSecond = input.read();
            if(this.pendingSecond < 0) {
                throw new EOFException();
            }

            return count + 2;
        }

        return super.read(buffer, offset, length);
    }
}
