/*
 * Adapts a Function6 to a three-argument Kotlin function for Compose movable content: invoke casts
 * its arguments to an Object array, a Composer and an Integer, then calls MovableContentKt.d when
 * kind is 0 and MovableContentKt.n otherwise.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MovableContentKt;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

public final class MovableContentAdapter implements Function3 {
    public final int kind;
    public final Function6 function;

    public MovableContentAdapter(Function6 function6, int i) {
        this.kind = i;
        this.function = function6;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        Object[] objArr = (Object[]) obj;
        Composer composer = (Composer) obj2;
        switch (i) {
            case 0:
                // In both branches a null third argument throws NullPointerException on unboxing.
                return MovableContentKt.d(this.function, objArr, composer, ((Integer) obj3).intValue());
            default:
                return MovableContentKt.n(this.function, objArr, composer, ((Integer) obj3).intValue());
        }
    }
}
