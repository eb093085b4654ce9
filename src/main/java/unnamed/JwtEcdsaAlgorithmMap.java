/*
 * Protobuf enum lookup that turns a wire number into a JwtEcdsaAlgorithm by delegating to
 * forNumber.
 */
package unnamed;

import com.google.crypto.tink.proto.JwtEcdsaAlgorithm;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class JwtEcdsaAlgorithmMap implements Internal.EnumLiteMap {
  public JwtEcdsaAlgorithmMap() {
  }

  @Override
  public final Internal.EnumLite findValueByNumber(int i) {
    return JwtEcdsaAlgorithm.forNumber(i);
  }
}
