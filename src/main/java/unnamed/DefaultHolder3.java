/*
 * Holds one shared HolderValue, created when the class is initialized.
 */
package unnamed;

public abstract class DefaultHolder3 {
    public static final HolderValue INSTANCE = new HolderValue();
}
