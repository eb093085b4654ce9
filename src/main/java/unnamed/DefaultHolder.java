/*
 * One shared ValueHolder, reached through INSTANCE; it adds no state or behaviour.
 */
package unnamed;

public final class DefaultHolder extends ValueHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
