/*
 * Base scale that returns 1.0 for every input and ignores the value.
 */
package unnamed;

public class UnitScale {
   public float scaleFor(float value) {
      return 1.0F;
   }
}
