/*
 * Creates nine Compose lambda instances once, in the static initializer, and keeps them in static
 * fields so every caller shares the same objects. Each body is wrapped by
 * ComposableLambdaKt.composableLambdaInstance with a fixed integer key and tracking turned off.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;
    public static final ComposableLambda lambda5;
    public static final ComposableLambda lambda6;
    public static final ComposableLambda lambda7;
    public static final ComposableLambda lambda8;
    public static final ComposableLambda lambda9;

    public ComposableSingletons2() {
    }

    static {
        // Six of the bodies are IndexedComposable objects told apart only by the index passed in
        // (6 to 11), and the other three are singleton INSTANCE objects. Each lambda gets its own
        // distinct key.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-1455225710, false, DefaultContentComposable.INSTANCE);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-2074321512, false, new IndexedComposable(6));
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-1127154569, false, new IndexedComposable(7));
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-1738335366, false, CheckIconComposable.INSTANCE);
        lambda5 = ComposableLambdaKt.composableLambdaInstance(-179987626, false, new IndexedComposable(8));
        lambda6 = ComposableLambdaKt.composableLambdaInstance(-791168423, false, PlaceholderComposable.INSTANCE);
        lambda7 = ComposableLambdaKt.composableLambdaInstance(767179317, false, new IndexedComposable(9));
        lambda8 = ComposableLambdaKt.composableLambdaInstance(1591369129, false, new IndexedComposable(10));
        lambda9 = ComposableLambdaKt.composableLambdaInstance(-1980307734, false, new IndexedComposable(11));
    }
}
