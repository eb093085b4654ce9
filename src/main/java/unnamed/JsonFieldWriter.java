/*
 * Writes protobuf-style fields as JSON through one Jackson generator on the given output stream,
 * using each field's jsonName as the key. Callers open objects and arrays through the begin, start
 * and tag methods and close them with the matching end methods, because every call writes straight
 * into the same generator state. Nested messages are written by opening an object, letting the
 * message or a codec write its own fields back into this writer, then closing that object. Most
 * writers rethrow any generator exception unchanged through sneakyThrow, while a few declare
 * IOException instead.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

public final class JsonFieldWriter extends ProtoWriter2 {

    /**
     * One shared factory creates the generator for every instance.
     */
    public static final JsonFactory jsonFactory = new JsonFactory();

    public final JsonGenerator generator;

    public JsonFieldWriter(OutputStream outputStream) throws IOException {
        super();
        this.generator = jsonFactory.createGenerator(outputStream);
    }

    public final void writeNestedObject(ResponseBase message) throws IOException {
        this.generator.writeStartObject();
        // The message writes its fields back into this writer, so nesting recurses through the
        // same generator between the start and end calls.
        message.writeTo(this);
        this.generator.writeEndObject();
    }

    @Override
    public final void endMessage() {
        try {
            this.generator.writeEndObject();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() throws IOException {
        this.generator.close();
    }

    @Override
    public final void endMap() throws IOException {
        // Closes the array that startMap opened, so map entries are written as array elements.
        this.generator.writeEndArray();
    }

    @Override
    public final void flush() throws IOException {
        this.generator.writeEndObject();
    }

    @Override
    public final void writeBeginGroup(ProtoFieldInfo field, int tag) throws IOException {
        // Starts an anonymous object; the field and tag are not used, so a field name must already
        // have been written.
        this.generator.writeStartObject();
    }

    @Override
    public final void writeBool(ProtoFieldInfo field, boolean value) {
        try {
            this.generator.writeBooleanField(field.jsonName, value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeBytes(ProtoFieldInfo field, byte[] bytes) {
        try {
            this.generator.writeFieldName(field.jsonName);
            // Decodes the bytes as UTF-8 text, whereas writeBytesNoTag writes them through
            // Jackson's binary field, which Base64-encodes them.
            this.generator.writeString(new String(bytes, StandardCharsets.UTF_8));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeBytesNoTag(ProtoFieldInfo field, byte[] bytes) {
        try {
            this.generator.writeBinaryField(field.jsonName, bytes);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeDouble(ProtoFieldInfo field, double value) {
        try {
            this.generator.writeNumberField(field.jsonName, value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeFixed32(ProtoFieldInfo field, int value) {
        try {
            // Widens the int as unsigned, so -1 is written as 4294967295 rather than -1.
            this.generator.writeNumberField(field.jsonName, Integer.toUnsignedLong(value));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeFixed64(ProtoFieldInfo field, long value) {
        try {
            // 64-bit values are written as decimal strings, so a value such as 9007199254740993
            // keeps every digit for JSON readers that parse numbers as doubles.
            this.generator.writeStringField(field.jsonName, Long.toString(value));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeInt32(ProtoFieldInfo field, int value) {
        try {
            this.generator.writeNumberField(field.jsonName, value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeInt64(ProtoFieldInfo field, long value) {
        try {
            this.generator.writeStringField(field.jsonName, Long.toString(value));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeListField(ProtoFieldInfo field, List messages) {
        try {
            this.generator.writeArrayFieldStart(field.jsonName);
            // Elements must be ResponseBase; any other element fails with ClassCastException
            // during iteration. An empty list yields [].
            Iterator<ResponseBase> iterator = ((List<ResponseBase>) messages).iterator();
            while (iterator.hasNext())
                writeNestedObject(iterator.next());
            this.generator.writeEndArray();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeLazyString(ProtoFieldInfo field, String value) {
        try {
            this.generator.writeStringField(field.jsonName, value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeMessageArray(ProtoFieldInfo field, ResponseBase[] messages) {
        try {
            // Same output shape as writeListField, but over an array.
            this.generator.writeArrayFieldStart(field.jsonName);
            int count = messages.length;
            for (int index = 0; index < count; index++)
                writeNestedObject(messages[index]);
            this.generator.writeEndArray();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeMessageList(ProtoFieldInfo field, List messages, ObjectCodec codec, ExtensionRegistry registry) throws IOException {
        this.generator.writeArrayFieldStart(field.jsonName);
        int count = messages.size();
        for (int index = 0; index < count; index++) {
            Object message = messages.get(index);
            this.generator.writeStartObject();
            // The codec writes the element's fields into this writer; exceptions propagate as
            // declared rather than through sneakyThrow.
            codec.write(this, message, registry);
            this.generator.writeEndObject();
        }
        this.generator.writeEndArray();
    }

    @Override
    public final void writeObject(ProtoFieldInfo field, EnumValue enumValue) {
        try {
            // Enums are written as their numeric value, not their name.
            this.generator.writeNumberField(field.jsonName, enumValue.value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeRawBytes(String raw, byte[] bytes) {
        try {
            // Jackson writes the text without escaping or structural checks, so it must already be
            // valid JSON for its position.
            this.generator.writeRaw(raw);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeString(ProtoFieldInfo field, String value) {
        try {
            this.generator.writeStringField(field.jsonName, value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeStringWithTag(ProtoFieldInfo field, String value, int tag, ExtensionRegistry registry) throws IOException {
        this.generator.writeFieldName(field.jsonName);
        this.generator.writeString(value);
    }

    @Override
    public final void writeTag(ProtoFieldInfo field, int tag) {
        try {
            // Opens a named object that a later end call must close.
            this.generator.writeObjectFieldStart(field.jsonName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void startMap(ProtoFieldInfo field) throws IOException {
        // Opens a named array; endMap closes it.
        this.generator.writeArrayFieldStart(field.jsonName);
    }

    // Rethrows a checked exception from overrides that do not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
