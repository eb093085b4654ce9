/*
 * Holds one composable lambda, created once at class load with a fixed key, untracked, wrapping
 * ComposeLambdaDispatcher(21).
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons3 {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1442394252, false, new ComposeLambdaDispatcher(21));
}
