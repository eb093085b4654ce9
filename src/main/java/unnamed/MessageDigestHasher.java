/*
 * Feeds bytes, arrays and buffers into a MessageDigest and turns the digest into a HashCode of a
 * fixed length. Every method first checks done, so after hash() any further call fails with
 * IllegalStateException.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.hash.HashCode;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;

public final class MessageDigestHasher extends StreamingHasher {
    /**
     * Output length in bytes; when it is below the digest's length, hash keeps only the leading
     * bytes, for example 16 of SHA-256's 32.
     */
    public final int bytes;
    public boolean done;
    public final MessageDigest digest;

    public MessageDigestHasher(MessageDigest digest, int i) {
        this.digest = digest;
        this.bytes = i;
    }

    @Override
    public final void processByte(byte b) {
        Preconditions.checkState(!this.done, "Cannot re-use a Hasher after calling hash() on it");
        this.digest.update(b);
    }

    @Override
    public final void readBuffer(ByteBuffer byteBuffer) {
        Preconditions.checkState(!this.done, "Cannot re-use a Hasher after calling hash() on it");
        this.digest.update(byteBuffer);
    }

    @Override
    public final void processChunk(byte[] array, int i, int i2) {
        Preconditions.checkState(!this.done, "Cannot re-use a Hasher after calling hash() on it");
        this.digest.update(array, i, i2);
    }

    @Override
    public final HashCode hash() {
        Preconditions.checkState(!this.done, "Cannot re-use a Hasher after calling hash() on it");
        // Set before digesting, because digest() also resets the MessageDigest and the hasher
        // cannot be continued afterwards.
        this.done = true;
        MessageDigest digest = this.digest;
        if (this.bytes == digest.getDigestLength()) {
            // The array returned by digest() is freshly created, so wrapping it without a copy
            // shares it with nothing else.
            return HashCode.fromBytesNoCopy(digest.digest());
        }
        // truncate the digest to the requested length
        return HashCode.fromBytesNoCopy(Arrays.copyOf(digest.digest(), this.bytes));
    }
}
