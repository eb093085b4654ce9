/*
 * Exposes one shared instance of this BaseHolder2 subclass through INSTANCE.
 */
package unnamed;

public final class DefaultInstanceHolder2 extends BaseHolder2 {
    public static final DefaultInstanceHolder2 INSTANCE = new DefaultInstanceHolder2();
}
