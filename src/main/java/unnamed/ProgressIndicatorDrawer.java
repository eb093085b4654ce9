/*
 * Draw callback that forwards its stored colors, kind and stroke width, together with the
 * DrawScope it is invoked on, to a ProgressIndicatorKt helper.
 */
package unnamed;

import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class ProgressIndicatorDrawer implements Function1 {
    public final long indicatorColor;
    public final int kind;
    public final float strokeWidth;
    public final long backgroundColor;

    /**
     * The constructor takes kind first, but the helper call receives indicatorColor first and kind
     * second.
     */
    public ProgressIndicatorDrawer(int i, long j, float f, long j2) {
        this.indicatorColor = j;
        this.kind = i;
        this.strokeWidth = f;
        this.backgroundColor = j2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long j = this.backgroundColor;
        return ProgressIndicatorKt.r(this.indicatorColor, this.kind, this.strokeWidth, j, (DrawScope) obj);
    }
}
