/*
 * Serialized form of an element, cached by key. serialize converts the element and writes it into
 * a byte array sized to the value's reported size. It pairs the bytes with a content-type string
 * from StringEncoder.toJson and stores the result, so a later call with the same key reuses it.
 * writeTo writes the stored bytes with that string, and the superclass receives the byte length.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class SerializedValue extends CodedResponse {

  public static final IdentityCache cache = new IdentityCache();
  public final byte[] bytes;
  public final String contentType;

  public SerializedValue(byte[] bytes, String contentType) {
    super(bytes.length);
    this.bytes = bytes;
    this.contentType = contentType;
  }

  public static SerializedValue serialize(ElementKey element) {
    SerializedValue serialized = (SerializedValue) cache.get(element);
    if (serialized == null) {
      ValueWithSerializedValue value = new ValueWithSerializedValue(Attribute2.convert(element.element));
      ByteArrayOutputStream os = new ByteArrayOutputStream(value.size);
      try {
        value.writeTo(os);
      } catch (IOException e) {
        throw new UncheckedIOException(
            "Serialization error, this is likely a bug in OpenTelemetry.", e);
      }
      String contentType = StringEncoder.toJson(value);

      serialized = new SerializedValue(os.toByteArray(), contentType);
      cache.put(element, serialized);
      return serialized;
    } else {
      return serialized;
    }
  }

  @Override
  public final void writeTo(ProtoWriter2 writer) {
    writer.writeRawBytes(contentType, bytes);
  }
}
