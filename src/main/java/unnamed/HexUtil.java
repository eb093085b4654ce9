/*
 * Decodes a hex string into bytes by streaming it through one shared HexEncoder into a
 * ByteArrayOutputStream. Any exception from decoding is rethrown as a DecoderException that
 * extends the message with the cause's text and keeps the original as its cause.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

import org.spongycastle.util.encoders.DecoderException;

public abstract class HexUtil {
  public static final HexEncoder hexEncoder = new HexEncoder(1);

  public static byte[] decode(
      String s) {
    ByteArrayOutputStream bOut = new ByteArrayOutputStream();

    try {
      hexEncoder.decode(s, bOut);
    } catch (Exception e) {
      DecoderException exception = new DecoderException(
          ExceptionText.appendMessage(e, new StringBuilder("exception decoding Hex string: ")));
      exception.cause = e;
      throw exception;
    }

    return bOut.toByteArray();
  }
}
