/*
 * Process-wide mutable boolean kept in a static field beside a singleton.
 */
package unnamed;

public final class FlagHolder {
    public static boolean enabled;

    public static final FlagHolder INSTANCE = new FlagHolder();
}
