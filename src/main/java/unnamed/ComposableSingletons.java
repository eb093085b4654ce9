/*
 * Holds two composable lambda instances, created once at class load, each wrapping a lambda from
 * ComposableLambdas under a fixed key and marked untracked.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-259369359, false, ComposableLambdas.redirectWalletLambda);
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-686639088, false, ComposableLambdas.redirectWalletSpacedLambda);
}
