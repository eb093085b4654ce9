/*
 * Function2 called with a Composer and an int that forwards the captured painter, description,
 * modifier, tint and two int flags to an IconKt.b function. Kind 0 uses the Material version and
 * any other kind uses the Material 3 version. Both calls get the same arguments, with the Composer
 * and the unboxed int appended.
 */
package unnamed;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;

public final class IconComposableLambda implements Function2 {
    public final int kind;
    public final Painter painter;
    public final String contentDescription;
    public final Modifier modifier;
    public final long tint;
    public final int changed;
    public final int defaultFlags;

    /**
     * The last int parameter becomes kind, while i and i2 become changed and defaultFlags, so
     * callers must pass them in that order.
     */
    public IconComposableLambda(Painter painter, String str, Modifier modifier, long j, int i, int i2, int i3) {
        this.kind = i3;
        this.painter = painter;
        this.contentDescription = str;
        this.modifier = modifier;
        this.tint = j;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument must be an Integer; it is unboxed and passed on unchanged as the
        // final int.
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                String str = this.contentDescription;
                return IconKt.b(this.painter, str, this.modifier, this.tint, this.changed, this.defaultFlags, composer, intValue);
            default:
                String str2 = this.contentDescription;
                return androidx.compose.material3.IconKt.b(this.painter, str2, this.modifier, this.tint, this.changed, this.defaultFlags, composer, intValue);
        }
    }
}
