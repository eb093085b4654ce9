/*
 * Singleton implementation of kotlin.coroutines.f, with no members of its own.
 */
package unnamed;

public final class CoroutineNoOpElement implements kotlin.coroutines.f {
    public static final CoroutineNoOpElement INSTANCE = new CoroutineNoOpElement();
}
