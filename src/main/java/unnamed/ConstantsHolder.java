/*
 * Holds one shared InstanceFactory, created once when the class loads.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final InstanceFactory factory = new InstanceFactory();
}
