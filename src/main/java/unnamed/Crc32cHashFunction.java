/*
 * CRC32C hash function that reports 32-bit output and shares one instance as CRC_32_C. Each
 * newHasher call builds a Crc32cHasher and sets its fields to fixed starting values.
 */
package unnamed;

import com.google.common.hash.Hasher;

/**
 * Hash function for the CRC32C checksum.
 */
public final class Crc32cHashFunction extends AbstractHashFunction {
  public static final Crc32cHashFunction CRC_32_C = new Crc32cHashFunction();

  public Crc32cHashFunction() {
    super(0);
  }

  @Override
  public final int bits() {
    return 32;
  }

  @Override
  public final Hasher newHasher() {
    // A new hasher is created on every call, so two hashers from the same function never share
    // running state.
    Crc32cHasher hasher = new Crc32cHasher(16);
    hasher.d = false;
    hasher.e = -287056435;
    hasher.f = 0;
    hasher.g = 0;
    hasher.h = 0;
    return hasher;
  }

  @Override
  public final String toString() {
    return "Hashing.crc32c()";
  }
}
