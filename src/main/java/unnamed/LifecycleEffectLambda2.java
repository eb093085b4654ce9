/*
 * Replays a lifecycle-effect call as a Function2 of a Composer and an Integer. The constructor
 * captures three key objects, the LifecycleOwner, the onEvent callback and two flag ints. invoke
 * forwards them, followed by the composer and the unboxed changed value, to LifecycleEffectKt.d
 * when kind is 0 and to LifecycleEffectKt.k for any other kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectLambda2 implements Function2 {
    public final Object first;
    public final Object second;
    public final int defaultFlags;
    public final int changedFlags;
    public final Object third;
    public final int kind;
    public final Function1 onEvent;
    public final LifecycleOwner owner;

    /**
     * Takes changedFlags before defaultFlags, the same order in which invoke passes them on.
     */
    public LifecycleEffectLambda2(Object first, Object second, Object third, LifecycleOwner lifecycleOwner, Function1 onEvent, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = lifecycleOwner;
        this.onEvent = onEvent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return LifecycleEffectKt.d(this.first, this.second, this.third, this.owner, this.onEvent, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return LifecycleEffectKt.k(this.first, this.second, this.third, this.owner, this.onEvent, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
