package unnamed;

/**
 * Turns raw bytes into a value. getValueClass reports the type that decode returns.
 */
public interface ByteDecoder {

   Object decode(byte[] bytes);

   Class getValueClass();
}
