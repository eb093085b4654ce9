/*
 * Holds one SharedValue created once when this class is initialised.
 */
package unnamed;

public abstract class SharedHolder {
    public static final SharedValue INSTANCE = new SharedValue();
}
