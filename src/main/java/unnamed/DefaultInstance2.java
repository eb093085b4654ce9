/*
 * Holds one shared instance of this VariantBase subtype, created when the class loads.
 */
package unnamed;

public final class DefaultInstance2 extends VariantBase {
    public static final DefaultInstance2 INSTANCE = new DefaultInstance2();
}
