/*
 * A default-argument bridge for `authenticate` in Kotlin's style. It refuses calls that arrive
 * with a non-null marker, applies the default for the optional string, and forwards everything
 * else to the use case unchanged.
 */
package unnamed;

import com.valtatix.android.internal.common.model.Expiry;
import com.valtatix.sign.engine.use_case.calls.SessionAuthenticateUseCaseInterface;

import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class SessionAuthenticateDefaults {
   // Fills in the default for the optional string argument when bit 0x10 of the mask is set.
   public static Object authenticate(SessionAuthenticateUseCaseInterface useCase, AuthenticateParams params, List list, String str, Expiry expiry, String optionalStr, Function1 firstCallback, Function1 secondCallback, ContinuationHandle continuation, int mask, Object marker) {
      // A non-null marker signals a super call, which this bridge does not support, so it throws
      // before touching the use case.
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: authenticate");
      } else {
         // Bit 16 is the fifth parameter's position (bit index 4), matching `optionalStr`. With a
         // mask of 16 the passed string is replaced by null; with a mask of 0 it is kept. No other
         // mask bit changes anything here.
         if ((mask & 16) != 0) {
            optionalStr = null;
         }

         return useCase.authenticate(params, list, str, expiry, optionalStr, firstCallback, secondCallback, continuation);
      }
   }
}
