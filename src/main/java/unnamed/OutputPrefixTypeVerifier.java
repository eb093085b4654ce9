/*
 * Protobuf enum verifier that accepts a number exactly when OutputPrefixType.forNumber maps it to
 * a constant, rejecting numbers that yield null.
 */
package unnamed;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class OutputPrefixTypeVerifier implements Internal.EnumVerifier {
    public static final OutputPrefixTypeVerifier INSTANCE = new OutputPrefixTypeVerifier();

    @Override
    public final boolean isInRange(int number) {
        return OutputPrefixType.forNumber(number) != null;
    }
}
