/*
 * Tells Tink's shaded protobuf runtime which integers are valid EcPointFormat values. A number is
 * in range exactly when EcPointFormat.forNumber maps it to a constant, so unknown numbers give
 * false. INSTANCE is one shared, stateless verifier.
 */
package unnamed;

import com.google.crypto.tink.proto.EcPointFormat;
import com.google.crypto.tink.shaded.protobuf.Internal;

public final class EcPointFormatVerifier implements Internal.EnumVerifier {
    public static final EcPointFormatVerifier INSTANCE = new EcPointFormatVerifier();

    @Override
    public final boolean isInRange(int i) {
        return EcPointFormat.forNumber(i) != null;
    }
}
