/*
 * Wraps a ByteBuffer for several roles, chosen by kind. One role reads image header bytes from a
 * wrapped buffer. The other writes an Integer or Long value into a small scratch buffer and feeds
 * it to a MessageDigest after a key. The read methods consume the buffer from its current
 * position. The digest path reuses one buffer and resets its position on every call.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class ByteBufferWrapper implements ImageHeaderParser, ImageReader, DigestUpdater {
    public final ByteBuffer buffer;
    /**
     * Kind 1 sets a wrapped buffer to big-endian and kind 2 digests Long values. With the
     * allocating constructor, kind 3 gets a 4-byte scratch buffer and every other kind gets 8
     * bytes.
     */
    public final int kind;

    public ByteBufferWrapper(ByteBuffer buffer, int kind) {
        this.kind = kind;

        switch (kind) {
            case 1: {
                this.buffer = buffer;
                buffer.order(ByteOrder.BIG_ENDIAN);
                break;
            }
            default: {
                this.buffer = buffer;
                break;
            }
        }
    }

    private void updateLong(
            byte[] keyBytes, Object value, MessageDigest digest) {
        Long longValue = (Long)value;
        digest.update(keyBytes);

        // Every digest call on this instance shares one scratch buffer, so the lock stops one
        // thread's reset, put and array read from interleaving with another's.
        synchronized (this.buffer) {
            ((Buffer) this.buffer).position(0);
            digest.update(
                    this.buffer.putLong(longValue).array()
            );
        }
    }

    @Override
    public int read(int byteCount, byte[] target) {
        int count = Math.min(byteCount, this.buffer.remaining());
        // Returns -1 when nothing remains, and also when byteCount is 0.
        if (count == 0) {
            return -1;
        } else {
            this.buffer.get(target, 0, count);
            return count;
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest digest) {
        switch (this.kind) {
            case 2: {
                updateLong(keyBytes, value, digest);
                break;
            }
            default: {
                Integer intValue = (Integer)value;
                if (value != null) {
                    digest.update(keyBytes);

                    synchronized(this.buffer) {
                        ((Buffer) this.buffer).position(0);
                        digest.update(this.buffer.putInt(intValue).array());
                    }
                }

                break;
            }
        }
    }

    @Override
    public int getUInt16() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        // Java evaluates the left call first, so the first byte read is the high one: bytes 0x12
        // then 0x34 give 0x1234.
        return this.getUInt8() << 8 | this.getUInt8();
    }

    @Override
    public Object rewindAndGet() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    @Override
    public short getUInt8() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        if (this.buffer.remaining() < 1) {
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        } else {
            // Masking with 255 turns a signed byte such as -1 into 255.
            return (short)(this.buffer.get() & 255);
        }
    }

    public long skip(long byteCount) {
        // The count is clamped to what remains: with 5 bytes left, skip(10) advances 5 and returns
        // 5.
        byteCount = Math.min(this.buffer.remaining(), byteCount);
        ((Buffer) this.buffer).position((int)byteCount + this.buffer.position());
        return byteCount;
    }

    public ByteBufferWrapper(int kind) {
        this.kind = kind;

        switch (kind) {
            case 3: {
                this.buffer = ByteBuffer.allocate(4);
                break;
            }
            default: {
                this.buffer = ByteBuffer.allocate(8);
                break;
            }
        }
    }
}
