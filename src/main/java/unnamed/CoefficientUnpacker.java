/*
 * Holds values copied from KemParameters and decodes packed 12-bit numbers from a byte array into
 * a Poly's short array.
 */
package unnamed;

public final class CoefficientUnpacker {
   public final KemParameters params;
   public final int rank;
   public final int modulusQ;
   public final int eta;
   public final PromoColumnAdapters ntt;
   public final int encodedSize;

   public CoefficientUnpacker(KemParameters params) {
      this.params = params;
      this.rank = params.rank;
      this.modulusQ = params.modulusQ;
      this.eta = params.eta;
      this.ntt = (PromoColumnAdapters)params.ntt;
      this.encodedSize = 3;
   }

   // Reads two 12-bit values from every three bytes and keeps those below 3329
   public static int decodeCoefficients(Poly poly, int offset, int count, byte[] bytes, int length) {
      int decoded = 0;
      // Bytes are always read from index 0, while offset only moves the write position in
      // poly.primary.
      int position = 0;

      while (decoded < count) {
         int next = position + 3;
         // Stops when fewer than three bytes remain, so the return value can be smaller than
         // count.
         if (next > length) {
            break;
         }

         short low = (short)(bytes[position] & 255);
         short middle = (short)(bytes[position + 1] & 255);
         short first = (short)((low | middle << 8) & 4095);
         position += 2;
         // Example: bytes 0x01, 0x23, 0x45 give first = 0x301 (769) from byte 0 and the low nibble
         // of byte 1, and second = 0x452 (1106) from byte 2 and the high nibble of byte 1.
         short second = (short)(((short)(bytes[position] & 255) << 4 | middle >> 4) & 4095);
         if (first < 3329) {
            ((short[])poly.primary)[offset + decoded] = first;
            ++decoded;
         }

         // Rechecks count so the second value of a group never writes past the requested number.
         if (decoded < count && second < 3329) {
            ((short[])poly.primary)[offset + decoded] = second;
            ++decoded;
         }

         position = next;
      }

      return decoded;
   }
}
