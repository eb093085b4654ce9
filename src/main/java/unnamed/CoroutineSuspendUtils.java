/*
 * Holds a static reference to the COROUTINE_SUSPENDED marker, assigned once during class
 * initialization.
 */
package unnamed;

import kotlin.Result$Companion;

public abstract class CoroutineSuspendUtils {
    public static final CoroutineSingletons suspendedMarker;

    static {
        Result$Companion result$Companion = Result.Companion;
        suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
