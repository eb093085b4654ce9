/*
 * Protobuf enum lookup that turns a wire number into a JwtHmacAlgorithm by delegating to
 * JwtHmacAlgorithm.forNumber.
 */
package unnamed;

import com.google.crypto.tink.proto.JwtHmacAlgorithm;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class JwtHmacAlgorithmMap implements Internal.EnumLiteMap {
    @Override
    public final Internal.EnumLite findValueByNumber(int i) {
        return JwtHmacAlgorithm.forNumber(i);
    }
}
