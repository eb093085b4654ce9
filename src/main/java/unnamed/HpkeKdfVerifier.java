/*
 * Protobuf enum verifier, shared through INSTANCE, that accepts a wire number only if
 * HpkeKdf.forNumber maps it to a constant.
 */
package unnamed;

import com.google.crypto.tink.proto.HpkeKdf;
import com.google.crypto.tink.shaded.protobuf.Internal;

@SuppressWarnings("ALL")
public final class HpkeKdfVerifier implements Internal.EnumVerifier{public static final HpkeKdfVerifier INSTANCE;static{INSTANCE=new HpkeKdfVerifier();}@Override public final boolean isInRange(final int n){return HpkeKdf.forNumber(n)!=null;}}
