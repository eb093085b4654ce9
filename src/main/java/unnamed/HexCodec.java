package unnamed;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.util.encoders.DecoderException;
import org.bouncycastle.util.encoders.EncoderException;

/**
 * Hex encoding and decoding helpers.
 */
public abstract class HexCodec {
    public static final KeyMaterial ENCODER = new KeyMaterial(2);

    /**
     * Decodes a Hex encoded string.
     *
     * @param data the Hex encoded data in a String.
     * @return a byte array representing the decoded data.
     */
    public static byte[] decode(
            String data) {
        try {
            // A null string fails at length() inside the try, so it is wrapped too. Every
            // exception leaves as DecoderException with the cause kept.
            return ENCODER.decode(data.length(), data);
        } catch (Exception e) {
            throw new DecoderException(
                    StringFormatter2.appendErrorMessage(e, new StringBuilder("exception decoding Hex string: ")),
                    e
            );
        }
    }

    /**
     * Hex encodes the first {@code length} bytes of the input data.
     *
     * @param data the byte array to encode.
     * @param length the number of bytes to encode.
     * @return a byte array holding the Hex characters.
     */
    public static byte[] encode(
            byte[] data,
            int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            KeyMaterial droid = ENCODER;
            // A negative length encodes nothing and returns an empty array.
            if (length >= 0) {
                // Each input byte becomes two hex bytes, so a 36-byte chunk fills the 72-byte
                // buffer exactly.
                int outBufLen = 72;
                byte[] outBuffer = new byte[outBufLen];
                int inPos = 0;

                // Reading always starts at data[0]. A length beyond data.length throws inside the
                // try and surfaces as EncoderException.
                while (length > 0) {
                    int chunk = length > 36 ? 36 : length;
                    int chunkOffset = inPos;

                    int outPos;
                    byte v;
                    for (outPos = 0; chunkOffset < inPos + chunk; ++chunkOffset) {
                        v = data[chunkOffset];
                        // High nibble first, then low. Byte 0x3C looks up table[3], then
                        // table[12].
                        outBuffer[outPos++] = droid.encodingTable[(v & 255) >>> 4];
                        outBuffer[outPos++] = droid.encodingTable[v & 15];
                    }

                    out.write(outBuffer, 0, outPos);
                    length -= chunk;
                    inPos += chunk;
                }
            }
        } catch (Exception e) {
            throw new EncoderException(
                    StringFormatter2.appendErrorMessage(e, new StringBuilder("exception encoding Hex string: ")),
                    e
            );
        }

        return out.toByteArray();
    }
}
