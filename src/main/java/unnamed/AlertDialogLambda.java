/*
 * Wraps two float dimensions, a content lambda and flags as a two-argument function that Compose
 * calls with a Composer and an int. The kind fixed at construction picks where the stored values
 * go: 0 goes to the material3 AlertDialogKt.f, and any other value goes to the material
 * AlertDialogKt.d.
 */
package unnamed;

import androidx.compose.material3.AlertDialogKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AlertDialogLambda implements Function2 {
    public final int kind;
    public final float dimension1;
    public final float dimension2;
    public final Function2 content;
    public final int flags;

    public AlertDialogLambda(float dimension1, float dimension2, Function2 content, int flags, int kind) {
        this.kind = kind;
        this.dimension1 = dimension1;
        this.dimension2 = dimension2;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object o) {
        // Every non-zero kind takes the default branch, so kinds 1 and 7 behave the same.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                int i = (Integer) o;
                return AlertDialogKt.f(this.dimension1, this.dimension2, this.content, this.flags, composer, i);
            }
            default: {
                Composer composer = (Composer) object;
                int i = (Integer) o;
                return androidx.compose.material.AlertDialogKt.d(this.dimension1, this.dimension2, this.content, this.flags, composer, i);
            }
        }
    }
}
