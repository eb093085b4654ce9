/*
 * Resolves a protobuf wire number to its KeyStatusType constant, yielding null for unknown
 * numbers.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class KeyStatusEnumMap implements Internal.EnumLiteMap {
  @Override
  public final Internal.EnumLite findValueByNumber(int number) {
    return KeyStatusType.forNumber(number);
  }
}
