/*
 * Two-element PairList marked RandomAccess, telling list algorithms that indexed access is fast
 * enough to prefer over iteration.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;

import java.util.RandomAccess;

public final class ImmutableRandomPair extends PairList implements RandomAccess {
   @GwtIncompatible
   @J2ktIncompatible
   private static final long serialVersionUID = 0L;

   public ImmutableRandomPair(Object first, Object second) {
      super(first, second);
   }
}
