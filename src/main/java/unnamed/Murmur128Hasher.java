/*
 * Computes a 128-bit hash of a byte stream in two 64-bit lanes, h1 and h2, which start at zero.
 * process folds in one 16-byte block per call, processRemaining folds in a final tail of 1 to 15
 * bytes, and makeHash mixes in the total byte count and finalizes. All three share h1, h2 and
 * length, so blocks must come before the tail and makeHash must come last, because it overwrites
 * the lanes in place.
 */
package unnamed;

import com.google.common.hash.HashCode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Murmur128Hasher extends AbstractStreamingHasher {
    public long h1;
    public long h2;
    /**
     * Bytes consumed so far; both process methods add to it and makeHash folds it into both lanes.
     */
    public int length;

    public Murmur128Hasher(int chunkSize) {
        super(chunkSize);
    }

    @Override
    public final void process(ByteBuffer bb) {
        // Each call reads two longs, so the buffer needs at least 16 bytes remaining; the bytes
        // are read in the buffer's own byte order.
        long k1 = bb.getLong();
        long k2 = bb.getLong();
        // Each key is multiplied, rotated and multiplied again before being xored into its lane;
        // the lane is then rotated, added to the other lane and scaled, so each block feeds both
        // lanes.
        this.h1 = (Long.rotateLeft(k1 * -8663945395140668459L, 31) * 5545529020109919103L) ^ this.h1;
        this.h1 = (Long.rotateLeft(this.h1, 27) + this.h2) * 5 + 1390208809;
        this.h2 = (Long.rotateLeft(k2 * 5545529020109919103L, 33) * -8663945395140668459L) ^ this.h2;
        this.h2 = (Long.rotateLeft(this.h2, 31) + this.h1) * 5 + 944331445;
        this.length += 16;
    }

    @Override
    public final void processRemaining(ByteBuffer bb) {
        long k1;
        long k2;
        // The count is read before any get, so the switch still sees the original tail size after
        // getLong moves the position.
        this.length += bb.remaining();
        switch (bb.remaining()) {
            // k1 takes bytes 0 to 7 and k2 bytes 8 to 14, least significant first; for example, 10
            // bytes give k2 = byte 9 << 8 | byte 8. get(i) is absolute, so it indexes from the
            // buffer's start, not its position.
            case 8:
                k1 = bb.getLong();
                k2 = 0;
                break;
            case 9:
                k1 = bb.getLong();
                k2 = 0 ^ (((long) (bb.get(8) & 255)) << 0);
                break;
            case 10:
                k1 = bb.getLong();
                k2 = 0 ^ (((long) (bb.get(9) & 255)) << 8);
                k2 ^= ((long) (bb.get(8) & 255)) << 0;
                break;
            case 11:
                k1 = bb.getLong();
                k2 = 0 ^ (((long) (bb.get(10) & 255)) << 16);
                k2 ^= ((long) (bb.get(9) & 255)) << 8;
                k2 ^= ((long) (bb.get(8) & 255)) << 0;
                break;
            case 12:
                k1 = bb.getLong();
                k2 = 0 ^ (((long) (bb.get(11) & 255)) << 24);
                k2 ^= ((long) (bb.get(10) & 255)) << 16;
                k2 ^= ((long) (bb.get(9) & 255)) << 8;
                k2 ^= ((long) (bb.get(8) & 255)) << 0;
                break;
            case 13:
                k1 = bb.getLong();
                k2 = 0 ^ (((long) (bb.get(12) & 255)) << 32);
                k2 ^= ((long) (bb.get(11) & 255)) << 24;
                k2 ^= ((long) (bb.get(10) & 255)) << 16;
                k2 ^= ((long) (bb.get(9) & 255)) << 8;
                k2 ^= ((long) (bb.get(8) & 255)) << 0;
                break;
            case 14:
                k1 = bb.getLong();
                k2 = 0 ^ (((long) (bb.get(13) & 255)) << 40);
                k2 ^= ((long) (bb.get(12) & 255)) << 32;
                k2 ^= ((long) (bb.get(11) & 255)) << 24;
                k2 ^= ((long) (bb.get(10) & 255)) << 16;
                k2 ^= ((long) (bb.get(9) & 255)) << 8;
                k2 ^= ((long) (bb.get(8) & 255)) << 0;
                break;
            case 15:
                k1 = bb.getLong();
                k2 = 0 ^ (((long) (bb.get(14) & 255)) << 48);
                k2 ^= ((long) (bb.get(13) & 255)) << 40;
                k2 ^= ((long) (bb.get(12) & 255)) << 32;
                k2 ^= ((long) (bb.get(11) & 255)) << 24;
                k2 ^= ((long) (bb.get(10) & 255)) << 16;
                k2 ^= ((long) (bb.get(9) & 255)) << 8;
                k2 ^= ((long) (bb.get(8) & 255)) << 0;
                break;
            // With fewer than 8 bytes, k1 is built byte by byte and k2 stays zero; bytes 01 02 03
            // give k1 = 0x030201.
            case 7:
                k1 = 0 ^ (((long) (bb.get(0) & 255)) << 0);
                k1 ^= ((long) (bb.get(1) & 255)) << 8;
                k1 ^= ((long) (bb.get(2) & 255)) << 16;
                k1 ^= ((long) (bb.get(3) & 255)) << 24;
                k1 ^= ((long) (bb.get(4) & 255)) << 32;
                k1 ^= ((long) (bb.get(5) & 255)) << 40;
                k1 ^= ((long) (bb.get(6) & 255)) << 48;
                k2 = 0;
                break;
            case 6:
                k1 = 0 ^ (((long) (bb.get(0) & 255)) << 0);
                k1 ^= ((long) (bb.get(1) & 255)) << 8;
                k1 ^= ((long) (bb.get(2) & 255)) << 16;
                k1 ^= ((long) (bb.get(3) & 255)) << 24;
                k1 ^= ((long) (bb.get(4) & 255)) << 32;
                k1 ^= ((long) (bb.get(5) & 255)) << 40;
                k2 = 0;
                break;
            case 5:
                k1 = 0 ^ (((long) (bb.get(0) & 255)) << 0);
                k1 ^= ((long) (bb.get(1) & 255)) << 8;
                k1 ^= ((long) (bb.get(2) & 255)) << 16;
                k1 ^= ((long) (bb.get(3) & 255)) << 24;
                k1 ^= ((long) (bb.get(4) & 255)) << 32;
                k2 = 0;
                break;
            case 4:
                k1 = 0 ^ (((long) (bb.get(0) & 255)) << 0);
                k1 ^= ((long) (bb.get(1) & 255)) << 8;
                k1 ^= ((long) (bb.get(2) & 255)) << 16;
                k1 ^= ((long) (bb.get(3) & 255)) << 24;
                k2 = 0;
                break;
            case 3:
                k1 = 0 ^ (((long) (bb.get(0) & 255)) << 0);
                k1 ^= ((long) (bb.get(1) & 255)) << 8;
                k1 ^= ((long) (bb.get(2) & 255)) << 16;
                k2 = 0;
                break;
            case 2:
                k1 = 0 ^ (((long) (bb.get(0) & 255)) << 0);
                k1 ^= ((long) (bb.get(1) & 255)) << 8;
                k2 = 0;
                break;
            case 1:
                k1 = 0 ^ (((long) (bb.get(0) & 255)) << 0);
                k2 = 0;
                break;
            // A tail of zero bytes or of 16 or more bytes is rejected here.
            default:
                throw new AssertionError("Should never get here.");
        }
        // The tail keys are only xored in, without the rotate-and-add step that process uses to
        // mix the lanes together.
        this.h1 = (Long.rotateLeft(k1 * -8663945395140668459L, 31) * 5545529020109919103L) ^ this.h1;
        this.h2 ^= Long.rotateLeft(k2 * 5545529020109919103L, 33) * -8663945395140668459L;
    }

    @Override
    public final HashCode makeHash() {
        // Zero tail bytes add nothing to k1 or k2, so xoring in the length is what makes inputs
        // that differ only by trailing zeros hash differently.
        this.h1 ^= (long) this.length;
        this.h2 ^= (long) this.length;
        this.h1 += this.h2;
        this.h2 += this.h1;
        this.h1 = fmix64(this.h1);
        this.h2 = fmix64(this.h2);
        this.h1 += this.h2;
        this.h2 += this.h1;
        // The 16-byte result holds h1 then h2, each little-endian. Because the lanes change in
        // place, a second makeHash call gives a different result.
        return HashCode.fromBytesNoCopy(ByteBuffer.wrap(new byte[16]).order(ByteOrder.LITTLE_ENDIAN).putLong(this.h1).putLong(this.h2).array());
    }

    private static long fmix64(long k) {
        // Xor-shifts by 33 alternate with multiplications so that high bits reach the low bits;
        // fmix64(0) is 0.
        long k2 = (k ^ (k >>> 33)) * -49064778989728563L;
        long k3 = (k2 ^ (k2 >>> 33)) * -4265267296055464877L;
        return k3 ^ (k3 >>> 33);
    }
}
