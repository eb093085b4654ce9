/*
 * Singleton BackStackCommand with no members of its own; share INSTANCE.
 */
package unnamed;

public final class DefaultInstance extends BackStackCommand {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
