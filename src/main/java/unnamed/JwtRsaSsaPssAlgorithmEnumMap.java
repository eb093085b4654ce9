/*
 * Protobuf enum lookup that turns a wire number into a JwtRsaSsaPssAlgorithm constant through
 * forNumber.
 */
package unnamed;

import com.google.crypto.tink.proto.JwtRsaSsaPssAlgorithm;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class JwtRsaSsaPssAlgorithmEnumMap implements Internal.EnumLiteMap {
    @Override
    public final Internal.EnumLite findValueByNumber(int i) {
        return JwtRsaSsaPssAlgorithm.forNumber(i);
    }
}
