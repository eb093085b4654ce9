/*
 * An immutable pair of two `PairElement` values with value equality, a matching hash and a
 * `first=second` string form.
 */
package unnamed;

import j$.util.Objects;

public final class KeyValuePair {
   public static final int DEFAULT = 0;
   public final PairElement first;
   public final PairElement second;

   public KeyValuePair(PairElement first, PairElement second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean equals(Object obj) {
      boolean equals;
      KeyValuePair parameter;
      if (this == obj) {
         equals = true;
      } else if (obj == null) {
         equals = false;
      } else {
         Class class1 = obj.getClass();
         Class class2 = KeyValuePair.class;
         equals = false;
         // Requires exactly the same class, then equal `first` and equal `second`. A null `first`
         // on this object throws `NullPointerException`.
         if (class2 == class1) {
            parameter = (KeyValuePair) obj;
            if (this.first.equals(parameter.first)) {
               equals = this.second.equals(parameter.second);
            }
         }
      }

      return equals;
   }

   @Override
   public final int hashCode() {
      // Hashes both elements, which is consistent with `equals` comparing both.
      return Objects.hash(this.first, this.second);
   }

   @Override
   public final String toString() {
      StringBuilder builder = JoinFormatter.newBuilder();
      // Appends `first`, `'='` and `second` to a builder from `JoinFormatter` before turning it
      // into the result.
      return JoinFormatter.build(builder.append(this.first).append('=').append(this.second));
   }
}
