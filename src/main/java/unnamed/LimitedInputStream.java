/*
 * Wraps a PooledInputStream and, after mark, stops reading and skipping once readLimit bytes have
 * passed, so the wrapped stream is never advanced past the mark's read limit; reset lifts the cap
 * again. remaining is the shared counter: getAllowedCount clips each request to it, and consume
 * subtracts what was actually read or skipped.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    // Integer.MIN_VALUE means no mark limit is set.
    public int remaining;

    public LimitedInputStream(PooledInputStream pooledInputStream) {
        super(pooledInputStream);
        this.remaining = Integer.MIN_VALUE;
    }

    @Override
    public final int available() throws IOException {
        int i = this.remaining;
        return i == Integer.MIN_VALUE ? super.available() : Math.min(i, super.available());
    }

    public final long getAllowedCount(long count) {
        int i = this.remaining;
        // Zero remaining yields -1 as an end signal. For example, after mark(10) and a read of 6
        // bytes, a request for 100 is clipped to 4, and once those 4 are read, further reads
        // return -1.
        return i == 0 ? -1L : i == Integer.MIN_VALUE ? count : Math.min(count, i);
    }

    public final void consume(long count) {
        int i = this.remaining;
        // -1 is the count a read returns at end of stream, so nothing is subtracted for it.
        if (i == Integer.MIN_VALUE || count == -1) {
            return;
        }
        this.remaining = (int) (i - count);
    }

    @Override
    public final synchronized void mark(int readLimit) {
        super.mark(readLimit);
        this.remaining = readLimit;
    }

    @Override
    public final int read() throws IOException {
        if (getAllowedCount(1) == -1) {
            return -1;
        }
        int read = super.read();
        consume(1L);
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        this.remaining = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long count) throws IOException {
        long allowedCount = getAllowedCount(count);
        if (allowedCount == -1) {
            return 0L;
        }
        long skip = super.skip(allowedCount);
        consume(skip);
        return skip;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int allowedCount = (int) getAllowedCount(length);
        if (allowedCount == -1) {
            return -1;
        }
        int read = super.read(buffer, offset, allowedCount);
        consume(read);
        return read;
    }
}
