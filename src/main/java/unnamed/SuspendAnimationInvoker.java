/*
 * Zero-argument function bound to an AnimationState. invoke passes the state to
 * SuspendAnimationKt.d when kind is 0, and to SuspendAnimationKt.j for every other kind.
 */
package unnamed;

import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.SuspendAnimationKt;

import kotlin.jvm.functions.Function0;

public final class SuspendAnimationInvoker implements Function0 {
    public final AnimationState state;
    public final int kind;

    public SuspendAnimationInvoker(int kind, AnimationState animationState) {
        this.kind = kind;
        this.state = animationState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SuspendAnimationKt.d(this.state);
            default:
                return SuspendAnimationKt.j(this.state);
        }
    }
}
