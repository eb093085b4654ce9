/*
 * A selector part for the :first-of-type pseudo-class that passes its three ints straight to the
 * base.
 */
package unnamed;

public final class FirstOfTypePseudoClass extends SelectorPart {
   public FirstOfTypePseudoClass(int i, int i1, int i2) {
      super(i, i1, i2);
   }

   @Override
   public final String toString() {
      return ":first-of-type";
   }
}
