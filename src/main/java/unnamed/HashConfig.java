/*
 * Checksum-backed hash function with a fixed 32-bit width whose toString is the given name. Each
 * new hasher wraps a Checksum taken from the stored supplier.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.hash.Hasher;

import java.io.Serializable;
import java.util.zip.Checksum;

public final class HashConfig extends AbstractHashFunction implements Serializable {

    @Override
    public final int bits() {
        return this.bitWidth;
    }

    @Override
    public final Hasher newHasher() {
        // A fresh Checksum per hasher keeps concurrent hashers from sharing running state.
        return new ChecksumHasher(this, (Checksum) this.checksumSupplier.get());
    }

    @Override
    public final String toString() {
        return this.name;
    }

    public HashConfig(ChecksumFactory checksumFactory, String name) {
        super(0);
        // A null factory or name fails at construction with NullPointerException rather than later
        // when hashing.
        this.checksumSupplier = Preconditions.checkNotNull(checksumFactory);
        Preconditions.checkArgument(true, "bits (%s) must be either 32 or 64", 32);
        this.bitWidth = 32;
        this.name = Preconditions.checkNotNull(name);
    }
    private static final long serialVersionUID = 0;
    public final ChecksumProvider checksumSupplier;
    public final int bitWidth;
    public final String name;
}
