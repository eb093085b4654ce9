/*
 * Captures every argument of a rich tooltip call so it can be replayed as a Function2 taking a
 * Composer and an int. invoke passes the stored values plus those two to TooltipKt.c when classId
 * is 0, and to Tooltip_androidKt.c otherwise. Nothing is computed here; the object only holds and
 * forwards state.
 */
package unnamed;

import androidx.compose.material3.RichTooltipColors;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScope;
import androidx.compose.material3.Tooltip_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class RichTooltipComposable implements Function2 {
    /**
     * A Compose Color packed into its raw long form.
     */
    public final long background;
    public final Function2 action;
    /**
     * Dp values kept as raw floats, as are tonalElevation and caretWidth.
     */
    public final float caretHeight;
    public final float caretWidth;
    public final Function2 text;
    public final Function2 title;
    public final float tonalElevation;
    public final int classId;
    public final Modifier modifier;
    public final RichTooltipColors colors;
    public final Shape shape;
    public final TooltipScope scope;
    public final int changed;
    public final int changed2;
    public final int defaults;

    public RichTooltipComposable(TooltipScope tooltipScope, Modifier modifier, Function2 function2, Function2 function22, long j, float f, Shape shape, RichTooltipColors richTooltipColors, float f2, float f3, Function2 function23, int i, int i2, int i3, int i4) {
        // The selector arrives last, as i4, after the three ints stored as changed, changed2 and
        // defaults; f2 and f3 map to caretWidth and caretHeight.
        this.classId = i4;
        this.scope = tooltipScope;
        this.modifier = modifier;
        this.action = function2;
        this.text = function22;
        this.background = j;
        this.tonalElevation = f;
        this.shape = shape;
        this.colors = richTooltipColors;
        this.caretWidth = f2;
        this.caretHeight = f3;
        this.title = function23;
        this.changed = i;
        this.changed2 = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // obj must be a Composer and obj2 a non-null Integer, or the cast or the unboxing
                // throws.
                return TooltipKt.c(this.scope, this.modifier, this.action, this.text, this.background, this.tonalElevation, this.shape, this.colors, this.caretWidth, this.caretHeight, this.title, this.changed, this.changed2, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return Tooltip_androidKt.c(this.scope, this.modifier, this.action, this.text, this.background, this.tonalElevation, this.shape, this.colors, this.caretWidth, this.caretHeight, this.title, this.changed, this.changed2, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
