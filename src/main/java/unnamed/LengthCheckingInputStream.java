/*
 * Input stream filter that counts bytes as they are read. When the underlying stream signals its
 * end, it throws IOException if fewer bytes arrived than the expected length. Every read path
 * passes its result through recordRead.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthCheckingInputStream extends FilterInputStream {

   public int bytesRead;
   public final long expectedLength;


   public LengthCheckingInputStream(InputStream stream, long expectedLength) {
      super(stream);
      this.expectedLength = expectedLength;
   }

   // A negative count marks end of stream; fail if fewer bytes than expected were read.
   public final void recordRead(int count) throws IOException {
      if (count >= 0) {
         this.bytesRead += count;
      } else {
         long expected = this.expectedLength;
         long read = (long)this.bytesRead;
         // Example: expected 10 with 7 read at end of stream gives 10 - 7 = 3 > 0, so this throws;
         // 10 or more read passes silently.
         if (expected - read > 0L) {
            StringBuilder message = StringHelpers.appendLongPair(expected, "Failed to read all expected data, expected: ", ", but read: ");
            message.append(this.bytesRead);
            throw new IOException(message.toString());
         }

      }
   }

   @Override
   public final synchronized int available() throws IOException {
      long expected = this.expectedLength;
      long read = (long)this.bytesRead;
      long inner = (long)super.in.available();
      // Reports the larger of the bytes still expected and what the inner stream says is ready:
      // expected 100, read 40 and inner 0 give 60.
      long remaining = Math.max(expected - read, inner);
      return (int)remaining;
   }

   @Override
   public final synchronized int read() throws IOException {
      int value = super.read();
      byte count;
      // A single-byte read counts as 1, and end of stream as -1, so the length check still runs.
      if (value >= 0) {
         count = 1;
      } else {
         count = -1;
      }

      this.recordRead(count);
      return value;
   }

   @Override
   public final int read(byte[] buffer) throws IOException {
      int length = buffer.length;
      return this.read(buffer, 0, length);
   }

   @Override
   public final synchronized int read(byte[] buffer, int offset, int length) throws IOException {
      int count = super.read(buffer, offset, length);
      this.recordRead(count);
      return count;
   }
}
