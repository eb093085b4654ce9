/*
 * Single shared StateBuilder subclass instance, exposed as INSTANCE, that adds no members.
 */
package unnamed;

public final class SharedInstanceHolder extends StateBuilder {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
