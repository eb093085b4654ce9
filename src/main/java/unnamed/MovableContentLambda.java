/*
 * Wraps a five-argument content function as a three-argument function of a TripleValue, a Composer
 * and an Integer. It forwards the function and all three arguments to MovableContentKt member i
 * when kind is 0, and to member f for any other kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContentKt;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class MovableContentLambda implements Function3 {
    public final int kind;
    public final Function5 content;

    public MovableContentLambda(int kind, Function5 function5) {
        this.kind = kind;
        this.content = function5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return MovableContentKt.i(this.content, (TripleValue) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return MovableContentKt.f(this.content, (TripleValue) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
