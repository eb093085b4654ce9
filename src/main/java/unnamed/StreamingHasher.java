package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.hash.Hasher;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** {@link Hasher} that passes primitive values on to the subclass as little-endian bytes. */
public abstract class StreamingHasher extends AbstractPrimitiveHasher {
    /** Buffer via which we pass data to the hash algorithm. */
    public ByteBuffer scratchBuffer;

    /** Returns the 8-byte, little-endian scratch buffer, creating it on first use. */
    public final ByteBuffer getScratchBuffer() {
        // One buffer serves every primitive put, so calls on a single hasher must not interleave.
        if (scratchBuffer == null) {
            // Little-endian, so putInt(0x01020304) feeds the bytes 04 03 02 01.
            scratchBuffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        }
        return scratchBuffer;
    }

    /** Processes the first {@code chunkBytes} bytes of the buffer, then clears it. */
    public final void processBuffer(int chunkBytes, ByteBuffer buffer) {
        try {
            processChunk(buffer.array(), 0, chunkBytes);
        } finally {
            // Runs even when processChunk throws, so the next put never starts at a stale
            // position.
            buffer.clear(); // resets the position for the next value
        }
    }

    /** Processes the remaining bytes of the buffer and moves its position to its limit. */
    public void readBuffer(ByteBuffer byteBuffer) {
        if (byteBuffer.hasArray()) {
            byte[] bytes = byteBuffer.array();
            int offset = byteBuffer.arrayOffset();
            // arrayOffset matters for sliced or wrapped buffers whose content does not start at
            // index 0 of the backing array.
            int startPosition = offset + byteBuffer.position();
            int remaining = byteBuffer.remaining();
            processChunk(bytes, startPosition, remaining);
            // Marks the buffer as fully consumed, matching the byte-by-byte branch.
            byteBuffer.position(byteBuffer.limit());
        } else {
            // Read-only and direct buffers expose no array, so they are fed one byte at a time.
            for (int remaining = byteBuffer.remaining(); remaining > 0; remaining--) {
                processByte(byteBuffer.get());
            }
        }
    }

    /**
     * Processes the bytes between {@code bytes[off]} (inclusive) and {@code bytes[off + len]}
     * (exclusive).
     */
    public abstract void processChunk(byte[] bytes, int off, int len);

    public void processBytes(byte[] bytes) {
        processChunk(bytes, 0, bytes.length);
    }

    /** Processes one byte. */
    public abstract void processByte(byte b);

    @Override
    public final Hasher putByte(byte b) {
        processByte(b);
        return this;
    }

    @Override
    public final Hasher putChar(char c) {
        ByteBuffer buffer = getScratchBuffer();
        buffer.putChar(c);
        processBuffer(2, buffer);
        return this;
    }

    @Override
    public final Hasher putInt(int i) {
        ByteBuffer buffer = getScratchBuffer();
        buffer.putInt(i);
        processBuffer(4, buffer);
        return this;
    }

    @Override
    public final Hasher putLong(long l) {
        ByteBuffer buffer = getScratchBuffer();
        buffer.putLong(l);
        processBuffer(8, buffer);
        return this;
    }

    @Override
    public final Hasher putShort(short s) {
        ByteBuffer buffer = getScratchBuffer();
        buffer.putShort(s);
        processBuffer(2, buffer);
        return this;
    }

    @Override
    public final Hasher putBytes(byte[] bytes) {
        Preconditions.checkNotNull(bytes);
        processBytes(bytes);
        return this;
    }

    @Override
    public final Hasher putBytes(byte[] bytes, int off, int len) {
        // Rejects a negative offset, a negative length, or a range past the end; an overflowing
        // off + len goes negative and fails too.
        Preconditions.checkPositionIndexes(off, off + len, bytes.length);
        processChunk(bytes, off, len);
        return this;
    }

    @Override
    public final Hasher putBytes(ByteBuffer byteBuffer) {
        readBuffer(byteBuffer);
        return this;
    }
}
