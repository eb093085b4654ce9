/*
 * A `FormInput` carrying a single boolean, with value-based equality and hashing, plus text output
 * built through `CommonHelpers`.
 */
package unnamed;

public final class SetEmitPriceFieldsEnabled extends FormInput {
   public final boolean enabled;

   public SetEmitPriceFieldsEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SetEmitPriceFieldsEnabled)) {
         return false;
      } else {
         SetEmitPriceFieldsEnabled that = (SetEmitPriceFieldsEnabled)other;
         // Instances are equal exactly when their flags match.
         return this.enabled == that.enabled;
      }
   }

   @Override
   public final int hashCode() {
      if (this.enabled) {
         // 1231 and 1237 are the values `Boolean.hashCode` returns for true and false, so the hash
         // matches that of the boxed flag.
         return 1231;
      }

      return 1237;
   }

   @Override
   public final String toString() {
      // The text is built from the prefix, the flag and a closing parenthesis by `CommonHelpers`.
      return CommonHelpers.concatWithBoolean("SetEmitPriceFieldsEnabled(enabled=", ")", this.enabled);
   }
}
