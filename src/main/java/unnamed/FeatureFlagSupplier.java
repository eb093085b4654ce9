/*
 * Acts as a Kotlin Function0 that returns a value chosen by a fixed kind code. Kinds 0 to 25 each
 * call a different boolean method on SafeActivityEmbeddingComponentProvider and return the result
 * boxed as a Boolean. Kinds 26, 27 and 28 return the results of SaveableStateHolderKt.a,
 * SaveableStateRegistryKt.a and SavedStateRegistryImpl.b directly. Any other code, negative ones
 * included, falls to ScaffoldKt.f. The kind is set once in the constructor and never changes, so
 * every call on one instance asks the same source again.
 */
package unnamed;

import androidx.compose.material.ScaffoldKt;
import androidx.compose.runtime.saveable.SaveableStateHolderKt;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;
import androidx.savedstate.internal.SavedStateRegistryImpl;
import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import kotlin.jvm.functions.Function0;

public final class FeatureFlagSupplier implements Function0 {
   // Selects which value this supplier returns.
   public final int kind;

   /**
    * The kind alone decides the result type. Kinds 0 to 25 yield a Boolean, and 26 and up (or
    * negative) yield whatever the other helpers return.
    */
   public FeatureFlagSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Only the first 26 cases assign this local. They break out to the shared return below,
      // while the later cases return from inside the switch.
      boolean flag;
      // Each boolean case calls its provider method on every invoke, with no caching here, so a
      // flag that changes between calls is seen fresh.
      switch (this.kind) {
         case 0:
            flag = SafeActivityEmbeddingComponentProvider.d0();
            break;
         case 1:
            flag = SafeActivityEmbeddingComponentProvider.b0();
            break;
         case 2:
            flag = SafeActivityEmbeddingComponentProvider.y();
            break;
         case 3:
            flag = SafeActivityEmbeddingComponentProvider.c();
            break;
         case 4:
            flag = SafeActivityEmbeddingComponentProvider.u();
            break;
         case 5:
            flag = SafeActivityEmbeddingComponentProvider.g0();
            break;
         case 6:
            flag = SafeActivityEmbeddingComponentProvider.M();
            break;
         case 7:
            flag = SafeActivityEmbeddingComponentProvider.P();
            break;
         case 8:
            flag = SafeActivityEmbeddingComponentProvider.a();
            break;
         case 9:
            flag = SafeActivityEmbeddingComponentProvider.p();
            break;
         case 10:
            flag = SafeActivityEmbeddingComponentProvider.z();
            break;
         case 11:
            flag = SafeActivityEmbeddingComponentProvider.i0();
            break;
         case 12:
            flag = SafeActivityEmbeddingComponentProvider.G();
            break;
         case 13:
            flag = SafeActivityEmbeddingComponentProvider.r();
            break;
         case 14:
            flag = SafeActivityEmbeddingComponentProvider.Y();
            break;
         case 15:
            flag = SafeActivityEmbeddingComponentProvider.m();
            break;
         case 16:
            flag = SafeActivityEmbeddingComponentProvider.X();
            break;
         case 17:
            flag = SafeActivityEmbeddingComponentProvider.D();
            break;
         case 18:
            flag = SafeActivityEmbeddingComponentProvider.q();
            break;
         case 19:
            flag = SafeActivityEmbeddingComponentProvider.B();
            break;
         case 20:
            flag = SafeActivityEmbeddingComponentProvider.h0();
            break;
         case 21:
            flag = SafeActivityEmbeddingComponentProvider.J();
            break;
         case 22:
            flag = SafeActivityEmbeddingComponentProvider.f();
            break;
         case 23:
            flag = SafeActivityEmbeddingComponentProvider.v();
            break;
         case 24:
            flag = SafeActivityEmbeddingComponentProvider.W();
            break;
         case 25:
            flag = SafeActivityEmbeddingComponentProvider.a0();
            break;
         case 26:
            // From here on the switch returns the helper's object as is, and the boolean local is
            // never used.
            return SaveableStateHolderKt.a();
         case 27:
            return SaveableStateRegistryKt.a();
         case 28:
            return SavedStateRegistryImpl.b();
         // Catches every code not listed above, so an out-of-range kind still returns a value
         // instead of throwing.
         default:
            return ScaffoldKt.f();
      }

      // Autoboxes the flag to Boolean to satisfy Function0's Object return type.
      return flag;
   }
}
