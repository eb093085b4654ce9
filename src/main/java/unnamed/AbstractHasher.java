/*
 * Turns each typed input into a byte array and hands it to the abstract hashBytes(byte[], int,
 * int) that subclasses supply. Ints, longs and chars are laid out little-endian, and strings are
 * encoded with the charset given. A ByteBuffer instead goes through a BufferingHasher made by
 * newHasher(int): its remaining bytes are written to the hasher's stream and then hash() is
 * called.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.hash.HashCode;
import com.google.common.hash.Hasher;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public abstract class AbstractHasher extends AbstractHashFunction
{

    public AbstractHasher()
    {
        super(0);
    }

    /**
     * Returns the hash code for the data in {@code len} bytes starting at position {@code off} of
     * {@code ab}.
     */
    public abstract HashCode hashBytes(byte ab[], int off, int len);

    public final HashCode hashInt(int i)
    {
        // In little-endian order the low byte comes first, so 1 becomes the bytes 01 00 00 00.
        byte[] bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array();
        return hashBytes(bytes, 0, bytes.length);
    }

    public final HashCode hashLong(long l)
    {
        byte[] bytes = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(l).array();
        return hashBytes(bytes, 0, bytes.length);
    }

    public final HashCode hashString(CharSequence charsequence, Charset charset)
    {
        byte[] bytes = charsequence.toString().getBytes(charset);
        return hashBytes(bytes, 0, bytes.length);
    }

    public final HashCode hashUnencodedChars(CharSequence charsequence)
    {
        int k = charsequence.length();
        // Each char takes exactly two bytes, so 2 * k fills the buffer with no slack. For example,
        // "ab" gives 61 00 62 00, and an empty sequence hashes a zero-length array.
        ByteBuffer bytebuffer = ByteBuffer.allocate(2 * k).order(ByteOrder.LITTLE_ENDIAN);
        for (int l = 0; l < k; l++)
        {
            bytebuffer.putChar(charsequence.charAt(l));
        }

        byte[] bytes = bytebuffer.array();
        return hashBytes(bytes, 0, bytes.length);
    }

    public final HashCode hashBytes(ByteBuffer bytebuffer)
    {
        // The cast holds because newHasher(int) always returns a BufferingHasher. It is sized to
        // the bytes remaining in the buffer.
        BufferingHasher hasher = (BufferingHasher)newHasher(bytebuffer.remaining());
        hasher.stream.write(bytebuffer);
        return hasher.hash();
    }

    public final Hasher newHasher()
    {
        return newHasher(32);
    }

    public final Hasher newHasher(int i)
    {
        // A negative expected size fails here, because checkArgument(false) throws
        // IllegalArgumentException.
        if (i < 0)
        {
            Preconditions.checkArgument(false);
        }
        return new BufferingHasher(this, i);
    }
}
