/*
 * Holds an ASN.1 INTEGER as the minimal big-endian two's-complement bytes from
 * BigInteger.toByteArray and writes them as tag, length, then content. Equality and hashing work
 * on those bytes, and toString parses them back into a decimal number.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;

public final class Asn1Integer extends Asn1Element {

   /**
    * Never empty, since toByteArray returns at least one byte: 0 gives {0x00}, and 128 gives
    * {0x00, 0x80} because the sign bit needs a leading zero.
    */
   public final byte[] bytes;

   public Asn1Integer(long value) {
      BigInteger bigValue = BigInteger.valueOf(value);
      this.bytes = bigValue.toByteArray();
   }

   public Asn1Integer(BigInteger value) {
      this.bytes = value.toByteArray();
   }

   @Override
   public final boolean isEqualTo(Asn1Element other) {
      boolean isInteger = other instanceof Asn1Integer;
      boolean equal = false;
      if (!isInteger) {
         return false;
      } else {
         Asn1Integer otherInteger = (Asn1Integer)other;
         if (FlowableUtils.areEqual(this.bytes, otherInteger.bytes)) {
            equal = true;
         }

         return equal;
      }
   }

   @Override
   public final int encodedLength() {
      byte[] value = this.bytes;
      // One tag byte, plus the size of the length field, plus the content.
      return EncodingLengths.sizeOfLength(value.length) + 1 + value.length;
   }

   @Override
   public final int hashCode() {
      int index = 0;
      int hash = 0;

      while (true) {
         byte[] value = this.bytes;
         if (index == value.length) {
            return hash;
         }

         // Each unsigned byte is shifted left by its index mod 4 and XOR-ed in, so {0x01, 0x02}
         // gives 1 ^ (2 << 1) = 5.
         int shift = index % 4;
         int unsigned = value[index] & 255;
         hash ^= unsigned << shift;
         ++index;
      }
   }

   @Override
   public final void encode(Asn1Writer writer) throws IOException {
      // tag 2 is the ASN.1 INTEGER type
      writer.writeTag(2);
      byte[] value = this.bytes;
      writer.writeLength(value.length);
      writer.out.write(value);
   }

   @Override
   public final String toString() {
      byte[] value = this.bytes;
      return (new BigInteger(value)).toString();
   }
}
