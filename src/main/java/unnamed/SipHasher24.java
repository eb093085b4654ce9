package unnamed;

import com.google.common.hash.HashCode;

import java.nio.ByteBuffer;

/**
 * SipHash with configurable compression and finalization rounds.
 */
public final class SipHasher24 extends ChunkedHasher {
    /**
     * Creates a {@code SipHasher24}
     */
    public SipHasher24(int c, int d, long k0, long k1) {
        super(8);
        this.compressionRounds = c;
        this.finalizationRounds = d;
        // Standard SipHash initialization constants; changing any of them changes every hash.
        this.v0 = k0 ^ 0x736f6d6570736575L;
        this.v1 = k1 ^ 0x646f72616e646f6dL;
        this.v2 = k0 ^ 0x6c7967656e657261L;
        this.v3 = k1 ^ 0x7465646279746573L;
    }

    public long v0;

    public long v1;

    public long v2;

    public long v3;

    // the following fields change during hashing

    /**
     * Bytes of the final partial block, packed little-endian.
     */
    public long tail;

    public long length; // How many bytes we've processed

    // Rounds applied per block and at finalization

    public final int compressionRounds;

    public final int finalizationRounds;

    @Override
    public final void processTail(ByteBuffer buffer) {
        // Expects one call, for the last 0 to 7 bytes, because byteCount restarts at zero on each
        // call. Bytes 0x01 then 0x02 give tail 0x0201.
        this.length += buffer.remaining();
        int byteCount = 0;
        while (buffer.hasRemaining()) {
            // Accumulate one byte of the final partial block into the tail
            this.tail ^= (buffer.get() & 0xFFL) << (byteCount++ * 8);
        }
    }

    @Override
    public final void processBlock(ByteBuffer buffer) {
        this.length += 8L;

        // Reads 8 bytes in the buffer's byte order.
        long m = buffer.getLong();
        this.v3 ^= m;
        this.sipRounds(this.compressionRounds);
        this.v0 ^= m;
    }

    @Override
    public final HashCode finish() {
        // Only the low 8 bits of length survive, in the top byte: 11 bytes give 0x0B << 56, and
        // 256 bytes give 0.
        long m = this.tail ^ (this.length << 56);
        this.tail = m;
        this.v3 ^= m;

        this.sipRounds(this.compressionRounds);

        this.v0 ^= m;

        // Finalize the hash
        this.v2 ^= 0xFF;

        this.sipRounds(this.finalizationRounds);

        return HashCode.fromLong(this.v0 ^ this.v1 ^ this.v2 ^ this.v3);
    }

    /**
     * Works on local copies and writes them back once; zero iterations leave the state unchanged.
     */
    public final void sipRounds(int iterations) {
        long i0 = this.v0, i1 = this.v1, i2 = this.v2, i3 = this.v3;
        for (int round = 0; round < iterations; round++) {
            i0 += i1;
            i2 += i3;
            i1 = Long.rotateLeft(i1, 13);
            i3 = Long.rotateLeft(i3, 16);
            i1 ^= i0;
            i3 ^= i2;
            i0 = Long.rotateLeft(i0, 32);
            i2 += i1;
            i0 += i3;
            i1 = Long.rotateLeft(i1, 17);
            i3 = Long.rotateLeft(i3, 21);
            i1 ^= i2;
            i3 ^= i0;
            i2 = Long.rotateLeft(i2, 32);
        }
        this.v0 = i0;
        this.v1 = i1;
        this.v2 = i2;
        this.v3 = i3;
    }

}
