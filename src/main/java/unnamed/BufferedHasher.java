/*
 * A `Hasher` that buffers every byte written to it in a `ZeroingByteStream`. Hashing happens only
 * when `hash()` is called, which passes the stream's buffer and count to `hashFunction.hashBytes`.
 */
package unnamed;

import com.google.common.hash.HashCode;
import com.google.common.hash.Hasher;

import java.nio.ByteBuffer;

public final class BufferedHasher extends BaseHasher {

  public final BufferingHashFunction hashFunction;
  public final ZeroingByteStream stream;

  public BufferedHasher(BufferingHashFunction hashFunction, int i) {
    this.hashFunction = hashFunction;
    // The stream is built from the size value given to the constructor and owned solely by this
    // hasher.
    this.stream = new ZeroingByteStream(i, 0);
  }

  @Override
  public final HashCode hash() {
    ZeroingByteStream zeroingByteStream = this.stream;
    byte[] buffer = zeroingByteStream.getBuffer();
    int count = zeroingByteStream.getCount();

    // Only the first `count` bytes are hashed, because the backing buffer may be larger than what
    // was written.
    return this.hashFunction.hashBytes(buffer, 0, count);
  }

  @Override
  public final Hasher putByte(byte b) {
    try {
      this.stream.write(b);
      return this;
    } catch (Throwable th) {
      // Any throwable from the stream propagates as it is, even a checked one, without wrapping.
      throw rethrow(th);
    }
  }

  @Override
  public final Hasher putBytes(byte[] bArr, int i, int i2) {
    try {
      this.stream.write(bArr, i, i2);
      return this;
    } catch (Throwable th) {
      throw rethrow(th);
    }
  }

  @Override
  public final Hasher putBytes(ByteBuffer buffer) {
    // Unlike the array overloads, this call has no try block, so anything `writeBuffer` throws
    // propagates directly.
    this.stream.writeBuffer(buffer);
    return this;
  }

  // Rethrows any throwable, checked ones included, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to `T` is erased at runtime, so the original throwable is thrown unchanged while
    // the compiler sees no checked exception.
    throw (T) thrown;
  }
}
