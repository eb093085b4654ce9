/*
 * A 64-bit Guava HashCode backed by a single long. Its byte views are little-endian, so asBytes
 * and writeBytesToImpl agree byte for byte, and asInt and padToLong read the same value.
 */
package unnamed;

import java.io.Serializable;

public final class LongHashCode extends com.google.common.hash.HashCode implements Serializable {
    private static final long serialVersionUID = 0;
    public final long value;

    public LongHashCode(long value) {
        this.value = value;
    }

    @Override // com.google.common.hash.HashCode
    public final byte[] asBytes() {
        long v = this.value;
        // Lowest byte first: 0x0102 gives {0x02, 0x01, 0, 0, 0, 0, 0, 0}.
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24), (byte) (v >> 32), (byte) (v >> 40), (byte) (v >> 48), (byte) (v >> 56)};
    }

    @Override // com.google.common.hash.HashCode
    public final int asInt() {
        // Keeps the low 32 bits, which match the first four bytes of asBytes.
        return (int) this.value;
    }

    @Override // com.google.common.hash.HashCode
    public final long asLong() {
        return this.value;
    }

    @Override // com.google.common.hash.HashCode
    public final int bits() {
        return 64;
    }

    @Override // com.google.common.hash.HashCode
    public final boolean equalsSameBits(com.google.common.hash.HashCode hashCode) {
        // Guava calls this only after checking that both codes have the same bits(), so comparing
        // asLong covers all 64 bits.
        return this.value == hashCode.asLong();
    }

    @Override // com.google.common.hash.HashCode
    public final long padToLong() {
        return this.value;
    }

    @Override // com.google.common.hash.HashCode
    public final void writeBytesToImpl(byte[] bytes, int offset, int length) {
        for (int i = 0; i < length; i++) {
            // Writes the first length bytes of the little-endian form; HashCode.writeBytesTo caps
            // length at bits() / 8 = 8, so the shift never exceeds 56.
            bytes[offset + i] = (byte) (this.value >> (i * 8));
        }
    }
}
