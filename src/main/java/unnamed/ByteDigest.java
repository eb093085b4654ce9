/*
 * Digest contract: reset it, feed single bytes or array ranges, then finish into an output buffer.
 */
package unnamed;

public interface ByteDigest {
   String getAlgorithm();

   int getDigestLength();

   void reset();

   void write(byte value);

   void update(byte[] input, int offset, int length);

   int finish(int offset, byte[] output);
}
