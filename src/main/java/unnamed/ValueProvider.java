/*
 * Declares a single method, provide, that returns a Session.
 */
package unnamed;

public interface ValueProvider {
    public Session provide();
}
