/*
 * Computes a long checksum of a byte array, starting from an int crc value.
 */
package unnamed;

public interface ByteChecksum {
  long checksum(int crc, byte[] buffer);
}
