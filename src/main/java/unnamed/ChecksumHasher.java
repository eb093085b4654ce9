/*
 * Feeds bytes into a wrapped Checksum and turns its running value into a HashCode sized by the
 * config.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.hash.HashCode;

import java.util.zip.Checksum;

public final class ChecksumHasher extends ByteHasherBase {
    public final HashConfig config;
    public final Checksum checksum;

    public ChecksumHasher(HashConfig hashConfig, Checksum checksum) {
        this.config = hashConfig;
        this.checksum = Preconditions.checkNotNull(checksum);
    }

    @Override
    public final void update(byte b) {
        this.checksum.update(b);
    }

    @Override
    public final void update(byte[] bArr, int i, int i2) {
        this.checksum.update(bArr, i, i2);
    }

    @Override
    public final HashCode hash() {
        long value = this.checksum.getValue();
        // A 32-bit config keeps only the low 32 bits of the long value; any other width returns
        // all 64.
        if (this.config.bits == 32) {
            return HashCode.fromInt((int) value);
        }
        return HashCode.fromLong(value);
    }
}
