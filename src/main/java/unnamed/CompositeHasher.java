/*
 * Feeds every input to several Guava hashers at once and joins their finished hashes into one
 * code. Each put method forwards its argument to the hashers in array order and returns this for
 * chaining. hash() then asks each hasher for its result and copies the bytes side by side, so the
 * composite function's bit count has to cover the sum of the parts.
 */
package unnamed;

import com.google.common.hash.Hasher;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class CompositeHasher implements Hasher {
    /**
     * Gives the total width through bits(), and hash() sizes its output array from it.
     */
    public final CompositeHashFunction hashFunction;
    /**
     * Order matters: hash() lays the results out in this order, so reordering the array changes
     * every code.
     */
    public final com.google.common.hash.Hasher[] hashers;

    public CompositeHasher(CompositeHashFunction hashFunction, com.google.common.hash.Hasher[] hashers) {
        this.hashers = hashers;
        this.hashFunction = hashFunction;
    }

    @Override
    public final com.google.common.hash.HashCode hash() {
        // With two 128-bit hashers and a 256-bit function this gives 32 bytes: the first result
        // fills 0 to 15 and the second 16 to 31.
        int i = this.hashFunction.bits() / 8;
        byte[] bytes = new byte[i];
        int hashersIndex = 0;
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            com.google.common.hash.HashCode hcb = hasher.hash();
            // writeBytesTo returns the count it wrote, which becomes the next offset. Guava throws
            // if the array is too short, and if the array is longer the tail stays zero.
            hashersIndex += hcb.writeBytesTo(bytes, hashersIndex, hcb.bits() / 8);
        }
        // Wraps the array without copying; no other reference to it remains after this method.
        return com.google.common.hash.HashCode.fromBytesNoCopy(bytes);
    }

    @Override
    public final com.google.common.hash.Hasher putBoolean(boolean b) {
        // Every put method follows this pattern, so each hasher sees the same sequence of inputs.
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            hasher.putBoolean(b);
        }
        return this;
    }

    @Override
    public final com.google.common.hash.Hasher putByte(byte b) {
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            hasher.putByte(b);
        }
        return this;
    }

    @Override
    public final com.google.common.hash.Hasher putBytes(byte[] bArr) {
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            hasher.putBytes(bArr);
        }
        return this;
    }

    @Override
    public final com.google.common.hash.Hasher putChar(char c) {
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            hasher.putChar(c);
        }
        return this;
    }

    @Override
    public final com.google.common.hash.Hasher putDouble(double d) {
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            hasher.putDouble(d);
        }
        return this;
    }

    @Override
    public final com.google.common.hash.Hasher putFloat(float f) {
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            hasher.putFloat(f);
        }
        return this;
    }

    @Override
    public final com.google.common.hash.Hasher putInt(int i) {
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            hasher.putInt(i);
        }
        return this;
    }

    @Override
    public final com.google.common.hash.Hasher putLong(long j) {
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            hasher.putLong(j);
        }
        return this;
    }

    @Override
    public final com.google.common.hash.Hasher putShort(short s) {
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            hasher.putShort(s);
        }
        return this;
    }

    @Override
    public final com.google.common.hash.Hasher putString(CharSequence charSequence, Charset charset) {
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            hasher.putString(charSequence, charset);
        }
        return this;
    }

    @Override
    public final com.google.common.hash.Hasher putUnencodedChars(CharSequence charSequence) {
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            hasher.putUnencodedChars(charSequence);
        }
        return this;
    }

    @Override
    public final <T> com.google.common.hash.Hasher putObject(T obj, com.google.common.hash.Funnel<? super T> funnel) {
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            // The funnel runs once per hasher, so one object is funneled hashers.length times.
            hasher.putObject(obj, funnel);
        }
        return this;
    }

    @Override
    public final com.google.common.hash.Hasher putBytes(ByteBuffer byteBuffer) {
        // Each hasher's putBytes consumes the buffer, so the start is saved and restored before
        // every hasher to give each one the same bytes. Afterwards the position is wherever the
        // last hasher left it.
        int position = byteBuffer.position();
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            byteBuffer.position(position);
            hasher.putBytes(byteBuffer);
        }
        return this;
    }

    @Override
    public final com.google.common.hash.Hasher putBytes(byte[] bArr, int i, int i2) {
        for (com.google.common.hash.Hasher hasher : this.hashers) {
            hasher.putBytes(bArr, i, i2);
        }
        return this;
    }
}
