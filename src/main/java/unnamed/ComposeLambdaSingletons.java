/*
 * Two composable lambdas created once at class load and then reused. Each has a fixed int key and
 * tracked set to false; the second wraps IndexedComposableLambda(19).
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdaSingletons {
    public static final ComposableLambda lambda366157527 = ComposableLambdaKt.composableLambdaInstance(-366157527, false, ComposableContentLambdas.defaultContent);

    public static final ComposableLambda lambda100001497 = ComposableLambdaKt.composableLambdaInstance(-100001497, false, new IndexedComposableLambda(19));
}
