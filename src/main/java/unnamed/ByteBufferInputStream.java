/*
 * Reads a sequence of ByteBuffers as one continuous InputStream, taking each buffer from its
 * current position up to its limit. Heap buffers are read through their backing array plus offset,
 * and other buffers by native address through UnsafeMemory. The cursor state (currentBuffer,
 * currentPosition and either array or currentAddress) is refreshed by nextBuffer whenever advance
 * reaches a buffer's limit. The stream ends when bufferIndex equals bufferCount, and the wrapped
 * buffers' own positions are left as they were.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.Internal;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class ByteBufferInputStream extends InputStream {
    public byte[] array;
    public int arrayOffset;
    public int bufferCount;
    public int bufferIndex;
    public ByteBuffer currentBuffer;
    public long currentAddress;
    public int currentPosition;
    public boolean hasArray;
    public final Iterator iterator;

    /**
     * The iterable is walked twice, once here to count buffers and once through iterator, so it
     * must yield the same buffers both times.
     */
    public ByteBufferInputStream(Iterable iterable) {
        iterator = iterable.iterator();
        for (ByteBuffer byteBuffer : (Iterable<ByteBuffer>) iterable) {
            bufferCount++;
        }
        // Starting at -1 lets the first nextBuffer call bring the index to 0.
        bufferIndex = -1;
        // With no buffers, the index ends at 0, which equals a bufferCount of 0, so every read
        // returns -1 at once.
        if (!nextBuffer()) {
            currentBuffer = Internal.EMPTY_BYTE_BUFFER;
            bufferIndex = 0;
            currentPosition = 0;
            currentAddress = 0L;
        }
    }

    public final boolean nextBuffer() {
        bufferIndex++;
        Iterator it = iterator;
        if (!it.hasNext()) {
            return false;
        }
        ByteBuffer byteBuffer = (ByteBuffer) it.next();
        currentBuffer = byteBuffer;
        currentPosition = byteBuffer.position();
        if (currentBuffer.hasArray()) {
            hasArray = true;
            array = currentBuffer.array();
            arrayOffset = currentBuffer.arrayOffset();
        } else {
            hasArray = false;
            currentAddress = UnsafeMemory.addressOf(currentBuffer);
            array = null;
        }
        return true;
    }

    public final void advance(int i) {
        int i2 = currentPosition + i;
        currentPosition = i2;
        // Landing exactly on the limit switches to the next buffer; when none is left, nextBuffer
        // still raises bufferIndex to bufferCount, which marks end of stream.
        if (i2 == currentBuffer.limit()) {
            nextBuffer();
        }
    }

    @Override // java.io.InputStream
    public final int read() {
        if (bufferIndex == bufferCount) {
            return -1;
        }
        if (hasArray) {
            int i = array[currentPosition + arrayOffset] & 0xff;
            advance(1);
            return i;
        }
        int f = UnsafeMemory.accessor.getByte(currentPosition + currentAddress) & 0xff;
        advance(1);
        return f;
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) {
        if (bufferIndex == bufferCount) {
            return -1;
        }
        int limit = currentBuffer.limit();
        int i3 = currentPosition;
        // Copies at most what remains in the current buffer, so one call never spans two buffers;
        // with limit 10, position 7 and a request of 8, it returns 3.
        int i4 = (int) (i2 > limit - i3 ? limit - i3 : i2);
        if (hasArray) {
            System.arraycopy(array, i3 + arrayOffset, bArr, i, i4);
            advance(i4);
            return i4;
        }
        // Without a backing array, the buffer's position is moved temporarily so the bulk get can
        // be used, then restored so the caller's buffer is unchanged.
        int position = currentBuffer.position();
        ((Buffer) currentBuffer).position(currentPosition);
        currentBuffer.get(bArr, i, i4);
        ((Buffer) currentBuffer).position(position);
        advance(i4);
        return i4;
    }
}
