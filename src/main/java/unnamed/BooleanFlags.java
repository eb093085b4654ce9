/*
 * Mutable holder of three boolean flags, each false until assigned.
 */
package unnamed;

public final class BooleanFlags implements ParameterSpec {
   public boolean enabled;
   public boolean visible;
   public boolean dirty;
}
