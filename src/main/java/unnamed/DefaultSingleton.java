/*
 * Exposes one shared instance of a TokenEvent subclass that adds no members.
 */
package unnamed;

public final class DefaultSingleton extends TokenEvent {
	public static final DefaultSingleton instance = new DefaultSingleton();
}
