/*
 * An object implementation of the member-less SubscriptionIdAdapter.Qualifier annotation, with
 * equality and hashing laid out as the Annotation contract defines.
 */
package unnamed;

import com.valtatix.foundation.common.adapters.SubscriptionIdAdapter;

public final class SubscriptionIdQualifier2 implements SubscriptionIdAdapter.Qualifier {
   @Override
   public final Class annotationType() {
      return SubscriptionIdAdapter.Qualifier.class;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // With no members, any Qualifier instance is equal to this one. For the same reason hashCode
      // returns 0, the empty sum of member hashes.
      if (other instanceof SubscriptionIdAdapter.Qualifier) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return 0;
   }

   @Override
   public final String toString() {
      return "@com.valtatix.foundation.common.adapters.SubscriptionIdAdapter.Qualifier()";
   }
}
