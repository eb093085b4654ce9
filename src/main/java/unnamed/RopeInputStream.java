/*
 * Streams the bytes of a rope piece by piece, using a LeafIterator that yields each piece in
 * order. The absolute position is the size of the pieces already passed plus the offset inside the
 * current piece. advanceBuffer moves on once a piece is used up and sets currentBuffer to null at
 * the end. readInternal does all copying and skipping, and reset replays from the first piece up
 * to the mark.
 */
package unnamed;

import java.io.InputStream;

public final class RopeInputStream extends InputStream {
    public com.google.crypto.tink.shaded.protobuf.l currentBuffer;
    public int currentBufferOffset;
    public int currentBufferSize;
    /**
     * Absolute position saved by mark. It starts at 0, so reset without a prior mark returns to
     * the beginning.
     */
    public int markPosition;
    public final com.google.crypto.tink.shaded.protobuf.u1 rope;
    // Total size of the pieces that were fully read before the current one
    public int bytesBeforeCurrentBuffer;
    public LeafIterator chunkIterator;

    public RopeInputStream(com.google.crypto.tink.shaded.protobuf.u1 rope) {
        this.rope = rope;
        this.chunkIterator = new LeafIterator(rope);
        this.currentBuffer = this.chunkIterator.nextLeaf();
        this.currentBufferSize = this.currentBuffer.size();
        this.currentBufferOffset = 0;
        this.bytesBeforeCurrentBuffer = 0;
    }

    @Override // java.io.InputStream
    public int available() {
        return this.rope.a - (this.bytesBeforeCurrentBuffer + this.currentBufferOffset);
    }

    @Override // java.io.InputStream
    public void mark(int readLimit) {
        // readLimit is ignored, so reset works however far the stream has read since the mark.
        this.markPosition = this.bytesBeforeCurrentBuffer + this.currentBufferOffset;
    }

    @Override // java.io.InputStream
    public boolean markSupported() {
        return true;
    }

    @Override // java.io.InputStream
    public int read() {
        byte byteAt;
        advanceBuffer();
        if (this.currentBuffer == null) {
            return -1;
        }
        byteAt = this.currentBuffer.byteAt(this.currentBufferOffset);
        this.currentBufferOffset++;
        // Masking yields 0 to 255, so a byte of 0xFF becomes 255 and is not confused with the -1
        // end marker.
        return byteAt & 255;
    }

    @Override // java.io.InputStream
    public synchronized void reset() {
        this.chunkIterator = new LeafIterator(this.rope);
        this.currentBuffer = this.chunkIterator.nextLeaf();
        this.currentBufferSize = this.currentBuffer.size();
        this.currentBufferOffset = 0;
        this.bytesBeforeCurrentBuffer = 0;
        // A null buffer makes readInternal only advance. A mark at 10 over pieces of 4 and 8 bytes
        // skips all of the first piece and 6 bytes of the second.
        readInternal(null, 0, this.markPosition);
    }

    @Override // java.io.InputStream
    public long skip(long count) {
        if (count < 0) {
            throw new IndexOutOfBoundsException();
        }
        long capped = count;
        // readInternal takes an int, so skips beyond Integer.MAX_VALUE are capped. The result is
        // the count actually skipped, which is smaller at the end of the stream.
        if (count > 2147483647L) {
            capped = 2147483647L;
        }
        return readInternal(null, 0, (int) capped);
    }

    public void advanceBuffer() {
        if (this.currentBuffer == null || this.currentBufferOffset != this.currentBufferSize) {
            return;
        }
        this.bytesBeforeCurrentBuffer += this.currentBufferSize;
        this.currentBufferOffset = 0;
        if (this.chunkIterator.hasNext()) {
            this.currentBuffer = this.chunkIterator.nextLeaf();
            this.currentBufferSize = this.currentBuffer.size();
            return;
        }
        this.currentBuffer = null;
        this.currentBufferSize = 0;
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer, int offset, int length) {
        if (buffer == null) {
            throw new NullPointerException();
        }
        // Written as buffer.length - offset so that a large offset plus length cannot overflow
        // int.
        if (offset < 0 || length < 0 || length > buffer.length - offset) {
            throw new IndexOutOfBoundsException();
        }
        int readInternal = readInternal(buffer, offset, length);
        if (readInternal != 0) {
            return readInternal;
        }
        // A zero count means either length was 0 or the stream has ended. A zero-length read
        // returns 0 while bytes remain and -1 at the end.
        if (length <= 0 && available() != 0) {
            return readInternal;
        }
        return -1;
    }

    // Copies up to length bytes into buffer, or only skips them when buffer is null
    public int readInternal(byte[] buffer, int offset, int length) {
        int remaining;
        int bytesRead;
        int left = length;
        int target = offset;
        while (true) {
            remaining = left;
            if (remaining <= 0) {
                break;
            }
            advanceBuffer();
            if (this.currentBuffer == null) {
                break;
            }
            // Takes whichever is smaller: what is left of the current piece or what is still
            // wanted. Asking for 10 with 3 left here copies 3, then 7 from the next piece.
            int min = Math.min(this.currentBufferSize - this.currentBufferOffset, remaining);
            if (buffer != null) {
                this.currentBuffer.copyTo(buffer, this.currentBufferOffset, target, min);
                target += min;
            }
            this.currentBufferOffset += min;
            left = remaining - min;
        }
        // remaining holds the bytes not obtained, so the result falls short of length only at the
        // end of the stream.
        bytesRead = length - remaining;
        return bytesRead;
    }
}
