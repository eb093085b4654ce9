/*
 * Encodes the held bytes as a primitive ASN.1 value under tag 4, the OCTET STRING tag, with the
 * length taken from the byte count. The DER and DL conversions both return this same object.
 */
package unnamed;

public final class LiteralByteString extends ByteString3 {
   public LiteralByteString(byte[] imprint) {
      super(imprint);
   }

   public LiteralByteString(byte[] imprint, int i) {
      super(imprint);
   }

   @Override
   public final void encode(ByteWriter der, boolean withTag) {
      der.writeEncoded(4, this.bytes, withTag);
   }

   @Override
   public final boolean isConstructed() {
      return false;
   }

   @Override
   public final int encodedLength(boolean withTag) {
      return ByteWriter.encodedLengthOf(this.bytes.length, withTag);
   }

   @Override
   public final Asn1Object toDerObject() {
      return this;
   }

   @Override
   public final Asn1Object toDlObject() {
      return this;
   }
}
