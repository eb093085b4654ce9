/*
 * Pull-style reader of a serialized value. Primitives, strings, enums, inline values and nested
 * structures are read against a SchemaDescriptor, and beginStructure opens a CompositeDecoder for
 * nested content.
 */
package unnamed;

public interface Decoder {
    public CompositeDecoder beginStructure(SchemaDescriptor descriptor);

    public boolean decodeBoolean();

    public byte decodeByte();

    public char decodeChar();

    public double decodeDouble();

    public int decodeEnum(SchemaDescriptor descriptor);

    public float decodeFloat();

    public Decoder decodeInline(SchemaDescriptor descriptor);

    public int decodeInt();

    public long decodeLong();

    public boolean decodeNotNullMark();

    public Void decodeNull();

    public Object decodeSerializableValue(DeserializationStrategy deserializer);

    public short decodeShort();

    public String decodeString();

    SerializersModule getSerializersModule();
}
