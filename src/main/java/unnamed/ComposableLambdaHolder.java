/*
 * Creates three Compose lambda instances once, at class load, each with its own fixed int key,
 * tracking turned off, and a ComposableContent whose behavior is chosen by the number passed to
 * it.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
   public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(
         -1030586904, false, new ComposableContent(26)
   );
   public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(
         1325087640, false, new ComposableContent(27)
   );
   public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(
         -2022463314, false, new ComposableContent(28)
   );
}
