/*
 * Lazily builds two values through abstract factories and caches them; the synchronized getters
 * run each factory once per instance, calling it again later only if it returned null.
 */
package unnamed;

public abstract class CachedProvider2 {
    public EllipticCurve primary;
    public SecondaryValue secondary;

    public abstract EllipticCurve createPrimary();

    public abstract SecondaryValue createSecondary();

    public final synchronized EllipticCurve getPrimary() {
        if (this.primary == null) {
            this.primary = createPrimary();
        }
        return this.primary;
    }

    public final synchronized SecondaryValue getSecondary() {
        if (this.secondary == null) {
            this.secondary = createSecondary();
        }
        return this.secondary;
    }
}
