/*
 * Provides one shared instance of an ActivityViewFinder subclass that declares no members of its
 * own.
 */
package unnamed;

public final class SharedBufferHolder extends ActivityViewFinder {

    public static final SharedBufferHolder INSTANCE = new SharedBufferHolder();
}
