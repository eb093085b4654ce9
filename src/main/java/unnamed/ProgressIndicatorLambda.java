/*
 * Two-argument Compose function that re-invokes a progress indicator with a stored modifier, two
 * colors and two int flags, taking the Composer and an Integer from invoke. Kind 0 calls the
 * androidx.compose.material ProgressIndicatorKt.o; any other kind calls the material3
 * ProgressIndicatorKt.A with the same arguments.
 */
package unnamed;

import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorLambda implements Function2 {
    public final int changed;
    public final int changedMask;
    public final long color;
    public final int kind;
    public final Modifier modifier;
    public final long trackColor;

    public ProgressIndicatorLambda(Modifier modifier, long color, long trackColor, int changed, int changedMask, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.color = color;
        this.trackColor = trackColor;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flagsValue) {
        // The second argument must be a boxed Integer. It is unboxed before the switch, so both
        // paths fail the same way on a wrong type or null.
        int flags = ((Integer) flagsValue).intValue();
        switch (this.kind) {
            case 0:
                // The stored values go in constructor order, followed by the Composer and the
                // unboxed flags.
                return ProgressIndicatorKt.o(this.modifier, this.color, this.trackColor, this.changed, this.changedMask, (Composer) composer, flags);
            default:
                return androidx.compose.material3.ProgressIndicatorKt.A(this.modifier, this.color, this.trackColor, this.changed, this.changedMask, (Composer) composer, flags);
        }
    }
}
