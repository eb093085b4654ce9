/*
 * Collects bytes in a fixed array and writes them to an OutputStream when space runs out. Helpers
 * write 8-byte little-endian longs and base-128 varints, and compute varint lengths ahead of time.
 * The buffer size is read once per class load from a system or environment property, falling back
 * to 50 KiB. Each write checks room first, keeping position between 0 and limit, and bytes reach
 * out only through flushBuffer or the direct path in writeBytes.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class SizeHelper {

  public OutputStream out;
  public final byte[] buffer;
  public final int limit;
  public int position;

  public static final ThreadLocal<byte[]> threadBuffer = new ThreadLocal<>();

  public SizeHelper(OutputStream out) {
    this.buffer = new byte[DEFAULT_BUFFER_SIZE];
    this.limit = DEFAULT_BUFFER_SIZE;
    this.out = out;
  }

  /**
   * Gives the varint length of value in bytes: 1 below 128, 10 for any negative value, otherwise 2
   * plus a step search over the high bits. For example, 1<<20 has no bits at or above 35 or 21 but
   * has bits at or above 14, so it takes 2+1 = 3 bytes.
   */
  public static int varInt64Size(long value) {
    if ((value & (~0L << 7)) == 0) {
      return 1;
    }
    if (value < 0) {
      return 10;
    }
    int n = 2;
    if ((value & (~0L << 35)) != 0) {
      n += 4;
      value >>>= 28;
    }
    if ((value & (~0L << 21)) != 0) {
      n += 2;
      value >>>= 14;
    }
    if ((value & (~0L << 14)) != 0) {
      n += 1;
    }
    return n;
  }

  /**
   * Counts the 7-bit groups up to the highest set bit; negatives have bit 31 set and take 5 bytes,
   * the most that writeVarInt32 emits.
   */
  public static int varInt32Size(int value) {
    if ((value & (~0 << 7)) == 0) {
      return 1;
    }
    if ((value & (~0 << 14)) == 0) {
      return 2;
    }
    if ((value & (~0 << 21)) == 0) {
      return 3;
    }
    if ((value & (~0 << 28)) == 0) {
      return 4;
    }
    return 5;
  }

  /**
   * Writes only the filled part and then resets position; if the write throws, position is left
   * unchanged.
   */
  public final void flushBuffer() throws IOException {
    out.write(buffer, 0, position);
    position = 0;
  }

  /**
   * Flushes when fewer than size bytes remain, so the caller can store size bytes without further
   * checks; size must not exceed limit.
   */
  public final void ensureSpace(int size) throws IOException {
    if (limit - position < size) {
      flushBuffer();
    }
  }

  public final void writeByte(final byte value) throws IOException {
    if (position == limit) {
      flushBuffer();
    }
    buffer[position++] = value;
  }

  /**
   * Copies the bytes in if they fit; otherwise fills the buffer, flushes, then buffers the
   * remainder or writes it straight to out. For example, with limit 10, position 7 and length 15,
   * 3 bytes fill the buffer, and the remaining 12 exceed 10, so they go directly to out.
   */
  public final void writeBytes(final int length, byte[] value) throws IOException {
    if (limit - position >= length) {
      System.arraycopy(value, 0, buffer, position, length);
      position += length;
    } else {
      final int bufferedLength = limit - position;
      System.arraycopy(value, 0, buffer, position, bufferedLength);
      final int remaining = length - bufferedLength;
      position = limit;
      flushBuffer();

      if (remaining <= limit) {
        System.arraycopy(value, bufferedLength, buffer, 0, remaining);
        position = remaining;
      } else {
        out.write(value, bufferedLength, remaining);
      }
    }
  }

  /**
   * Least significant byte first; ensureSpace(8) makes room for the eight unchecked stores.
   */
  public final void writeFixed64(long value) throws IOException {
    ensureSpace(8);
    buffer[position++] = (byte) (value & 0xFF);
    buffer[position++] = (byte) ((value >> 8) & 0xFF);
    buffer[position++] = (byte) ((value >> 16) & 0xFF);
    buffer[position++] = (byte) ((value >> 24) & 0xFF);
    buffer[position++] = (byte) (((int) (value >> 32)) & 0xFF);
    buffer[position++] = (byte) (((int) (value >> 40)) & 0xFF);
    buffer[position++] = (byte) (((int) (value >> 48)) & 0xFF);
    buffer[position++] = (byte) (((int) (value >> 56)) & 0xFF);
  }

  /**
   * Low 7 bits first, with the high bit set on every byte except the last; because of >>> a
   * negative value ends after five bytes. For example, 300 is written as 0xAC then 0x02.
   */
  public final void writeVarInt32(int value) throws IOException {
    ensureSpace(5);
    while (true) {
      if ((value & ~0x7F) == 0) {
        buffer[position++] = (byte) value;
        return;
      } else {
        buffer[position++] = (byte) ((value & 0x7F) | 0x80);
        value >>>= 7;
      }
    }
  }

  /**
   * Same encoding as writeVarInt32 over 64 bits, so ten bytes cover a negative value.
   */
  public final void writeVarInt64(long value) throws IOException {
    ensureSpace(10);
    while (true) {
      if ((value & ~0x7FL) == 0) {
        buffer[position++] = (byte) value;
        return;
      } else {
        buffer[position++] = (byte) (((int) value & 0x7F) | 0x80);
        value >>>= 7;
      }
    }
  }

  public static final int DEFAULT_BUFFER_SIZE = getBufferSize();

  private static int getBufferSize() {
    try {
      // A value that is not a number makes parseInt throw, and the catch turns that into the fixed
      // size.
      String property =
          PropertyLookup.getSystemOrEnvProperty("otel.experimental.otlp.buffer-size", "");
      if (!property.isEmpty()) {
        return Integer.parseInt(property);
      }
    } catch (Throwable t) {
      // fall back to the default size
    }

    // 51,200 bytes.
    return 1024 * 50;
  }
}
