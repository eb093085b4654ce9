/*
 * ASN.1 OCTET STRING value backed by a byte array that is kept as given, not copied. encode writes
 * tag 4, then the length, then the raw bytes, and encodedLength computes that same size without
 * writing. Equality compares contents only against other OctetStringValue objects, and hashCode
 * mixes in every byte. toString prints '#' followed by two characters per byte, taken from the hex
 * encoder's table.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.spongycastle.util.encoders.EncoderException;

public final class OctetStringValue extends Asn1Object {
    public final byte[] bytes;

    public OctetStringValue(byte[] bArr) {
        if (bArr != null) {
            this.bytes = bArr;
            return;
        }
        // A null array is rejected here, so the other methods can read bytes without their own
        // null checks.
        throw new NullPointerException("string cannot be null");
    }

    @Override // unnamed.Asn1Object
    public final boolean asn1Equals(Asn1Object asn1Object) {
        if (!(asn1Object instanceof OctetStringValue)) {
            return false;
        }
        return FlowableUtils.areEqual(this.bytes, ((OctetStringValue) asn1Object).bytes);
    }

    @Override // unnamed.Asn1Object
    public final void encode(ByteWriter byteWriter) throws IOException {
        byteWriter.writeTag(4);
        byte[] bArr = this.bytes;
        byteWriter.writeLength(bArr.length);
        byteWriter.out.write(bArr);
    }

    @Override // unnamed.Asn1Object
    public final int encodedLength() {
        byte[] bArr = this.bytes;
        // One tag byte, then the length field, then the content; for 5 bytes whose length field
        // takes 1 byte, this gives 1 + 1 + 5 = 7.
        return LengthUtil.sizeOfLength(bArr.length) + 1 + bArr.length;
    }

    @Override // unnamed.Asn1Object
    public final Asn1Object toDerObject() {
        // Returns a new wrapper around the same array, not a copy of it.
        return new OctetStringValue(this.bytes);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        byte[] bArr = this.bytes;
        if (bArr == null) {
            return 0;
        }
        int length = bArr.length;
        // Seeded with length + 1 and folded from the last byte to the first, with bytes XORed as
        // signed values; for {1, 2}: start 3, then 3*257 ^ 2 = 769, then 769*257 ^ 1 = 197632.
        int i = length + 1;
        while (true) {
            length--;
            if (length < 0) {
                return i;
            }
            i = (i * 257) ^ bArr[length];
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("#");
        KeyMaterial keyMaterial = HexUtil.hexEncoder;
        byte[] bArr = this.bytes;
        int length = bArr.length;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            byte[] bArr2 = HexUtil.hexEncoder.encodingTable;
            i = 0;
            for (int j = 0; j < length; j++) {
                byte b = bArr[j];
                // The high nibble is written first, then the low nibble, each used as an index
                // into the encoding table, so every input byte yields two output bytes.
                byteArrayOutputStream.write(bArr2[(b & 255) >>> 4]);
                byteArrayOutputStream.write(bArr2[b & 15]);
            }
        } catch (Exception e) {
            // Any failure while encoding is rethrown as an EncoderException, with the original
            // exception as its cause.
            String appendErrorMessage = HashUtils.appendErrorMessage(e, new StringBuilder("exception encoding Hex string: "));
            EncoderException encoderException = new EncoderException(appendErrorMessage);
            encoderException.cause = e;
            throw encoderException;
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int i2 = ByteStrings.initMarker;
        int length2 = byteArray.length;
        char[] cArr = new char[length2];
        // i is still 0 here, so this loop widens each encoded byte to a char without sign
        // extension.
        while (i != length2) {
            cArr[i] = (char) (byteArray[i] & 255);
            i++;
        }
        return sb.append(new String(cArr)).toString();
    }
}
