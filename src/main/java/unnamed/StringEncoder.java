/*
 * Static helpers that compute protobuf-style encoded sizes and encode telemetry data, plus JSON
 * output when Jackson is on the classpath. The bytes and fixed64 helpers return zero for empty or
 * zero values, which leaves those fields out. The message helpers always count their payload,
 * including the tag and varint length prefix.
 */
package unnamed;

import j$.util.Map$_EL;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public abstract class StringEncoder {

  /**
   * Tag-size constants for a 16-byte trace id and an 8-byte span id: each is a varint length
   * prefix plus the raw bytes.
   */
  public static final int traceIdTagSize =
          SizeHelper.varInt32Size(16) + 16;
  public static final int spanIdTagSize =
          SizeHelper.varInt32Size(8) + 8;
  public static final boolean jsonAvailable;
  public static final byte[] EMPTY_BYTES = new byte[0];

  static {
    // Jackson is probed once by class name; without it, toJson returns an empty string.
    boolean available = false;
    try {
      Class.forName("com.fasterxml.jackson.core.JsonFactory");
      available = true;
    } catch (ClassNotFoundException e) {
    }
    jsonAvailable = available;
  }

  public static IdentityHashMap groupByResourceAndScope(
          Collection data,
          ObjectRef resourceMapper,
          ObjectRef scopeMapper,
          ItemMapper itemMapper) {
    // Group items by resource, then by scope within each resource.
    IdentityHashMap result = new IdentityHashMap<>(8);

    // Keys are compared by identity, so equal but distinct resource or scope objects land in
    // separate groups. Each element must be a ScopedData; itemMapper maps it, and the result is
    // appended in iteration order.
    for (Object v : data) {
      ScopedData scoped = (ScopedData) v;
      ((List) Map$_EL.computeIfAbsent(
              (Map) Map$_EL.computeIfAbsent(result, scoped.resource(), new ObjectRef(19)),
              scoped.scope(),
              new ObjectRef(20)))
              .add(itemMapper.apply(v));
    }

    return result;
  }

  public static String toJson(CodedResponse codedResponse) {
    if (!jsonAvailable) {
      return "";
    }

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (JsonFieldWriter jsonWriter = new JsonFieldWriter(out)) {
      jsonWriter.writeNestedObject(codedResponse);
    } catch (IOException e) {
      throw new UncheckedIOException(
              "Serialization error, this is likely a bug in OpenTelemetry.", e);
    }
    // Strip the outer { }.
    byte[] bytes = out.toByteArray();
    // For output {"a":1} this yields "a":1, ready to splice into an enclosing object.
    return new String(bytes, 1, bytes.length - 2, StandardCharsets.UTF_8);
  }

  public static int sizeOfBytesField(ProtoFieldInfo field, byte[] value) {
    // An empty array is left out entirely; a 5-byte value costs tagSize plus 5 plus the prefix
    // size for 5.
    if (value.length == 0) {
      return 0;
    }

    int lengthOfLenDelimitedData = value.length;
    return field.tagSize + lengthOfLenDelimitedData + SizeHelper.varInt32Size(lengthOfLenDelimitedData);
  }

  public static int sizeOfFixed64Field(ProtoFieldInfo field, long value) {
    if (value == 0) {
      return 0;
    }
    int bufferSize = SizeHelper.DEFAULT_BUFFER_SIZE;
    return field.tagSize + 8;
  }

  public static int sizeOfMessageField(ProtoFieldInfo field, ResponseBase value) {
    int sizeOfRepeatedElement = value.getSerializedSize();
    return field.tagSize
            + sizeOfRepeatedElement
            + SizeHelper.varInt32Size(sizeOfRepeatedElement);
  }

  /**
   * Every element carries its own tag, so n messages cost n tags plus each payload and its length
   * prefix. An empty array costs 0.
   */
  public static int sizeOfMessagesField(ProtoFieldInfo field, ResponseBase[] value) {
    int result = value.length * field.tagSize;
    for (ResponseBase message : value) {
      int sizeOfRepeatedElement = message.getSerializedSize();
      result += sizeOfRepeatedElement + SizeHelper.varInt32Size(sizeOfRepeatedElement);
    }
    return result;
  }

  public static byte[] toUtf8Bytes(String value) {
    // null and empty both map to the shared EMPTY_BYTES array, so callers must not write into the
    // result.
    if (value == null || value.isEmpty()) {
      return EMPTY_BYTES;
    } else {
      return value.getBytes(StandardCharsets.UTF_8);
    }
  }

}
