/*
 * Holds three byte arrays as one value whose equality and hash depend on the arrays' contents, not
 * on their identity.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayTriple {
    public final byte[] firstBytes;
    public final byte[] secondBytes;
    public final byte[] thirdBytes;

    /**
     * The arrays are stored as given, so a caller that later changes one changes this value's
     * equality and hash too.
     */
    public ByteArrayTriple(byte[] firstBytes, byte[] secondBytes, byte[] thirdBytes) {
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
        this.thirdBytes = thirdBytes;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, and compares the three arrays in order, stopping at the
        // first that differs.
        if (obj != null && ByteArrayTriple.class == obj.getClass()) {
            ByteArrayTriple byteArrayTriple = (ByteArrayTriple) obj;
            if (!Arrays.equals(this.firstBytes, byteArrayTriple.firstBytes) || !Arrays.equals(this.secondBytes, byteArrayTriple.secondBytes)) {
                return false;
            }
            return Arrays.equals(this.thirdBytes, byteArrayTriple.thirdBytes);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the three content hashes as (h1 * 31 + h2) * 31 + h3, so swapping two arrays
        // usually changes the hash.
        return Arrays.hashCode(this.thirdBytes) + ((Arrays.hashCode(this.secondBytes) + (Arrays.hashCode(this.firstBytes) * 31)) * 31);
    }
}
