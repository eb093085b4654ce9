/*
 * Supplies one shared BackStackCommand instance through INSTANCE.
 */
package unnamed;

public final class SingletonHolder extends BackStackCommand {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
