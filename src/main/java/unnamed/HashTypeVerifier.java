/*
 * Accepts an enum wire number only when HashType.forNumber maps it to a constant rather than null;
 * INSTANCE is shared.
 */
package unnamed;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class HashTypeVerifier implements Internal.EnumVerifier {
    public static final HashTypeVerifier INSTANCE = new HashTypeVerifier();
    @Override
    public final boolean isInRange(int i) {
        return HashType.forNumber(i) != null;
    }
}
