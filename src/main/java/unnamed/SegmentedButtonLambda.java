/*
 * Captures every argument of a segmented button call so it can be re-run as a (Composer, change
 * mask) function. switchIndex 0 calls SegmentedButtonKt.f for a single-choice row, with onClick as
 * a no-argument function. Any other index calls SegmentedButtonKt.a for a multi-choice row, with
 * onClick taking one argument. The captured row scope and click handler must match the chosen
 * index, or the casts in invoke throw ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.MultiChoiceSegmentedButtonRowScope;
import androidx.compose.material3.SegmentedButtonColors;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SegmentedButtonLambda implements Function2 {
    public final int switchIndex;
    public final RowScope rowScope;
    public final boolean selected;
    /**
     * Typed as the common Function supertype so it can hold either click-handler arity.
     */
    public final Function onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final SegmentedButtonColors colors;
    public final BorderStroke border;
    public final MutableInteractionSource interactionSource;
    public final Function2 label;
    public final Function2 icon;
    public final int changedBits2;
    public final int changedBits;
    public final int changedBits1;
    /**
     * i, i2 and i3 go to changedBits, changedBits1 and changedBits2. invoke passes them back in
     * that same order, so their field declaration order does not matter.
     */
    public SegmentedButtonLambda(RowScope rowScope, boolean z, Function onClick, Shape shape, Modifier modifier, boolean z2, SegmentedButtonColors segmentedButtonColors, BorderStroke borderStroke, MutableInteractionSource interactionSource, Function2 function2, Function2 function22, int i, int i2, int i3, int switchIndex) {
        this.switchIndex = switchIndex;
        this.rowScope = rowScope;
        this.selected = z;
        this.onClick = onClick;
        this.shape = shape;
        this.modifier = modifier;
        this.enabled = z2;
        this.colors = segmentedButtonColors;
        this.border = borderStroke;
        this.interactionSource = interactionSource;
        this.label = function2;
        this.icon = function22;
        this.changedBits = i;
        this.changedBits1 = i2;
        this.changedBits2 = i3;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.switchIndex) {
            case 0:
                // The caller's change mask is passed last, after the three captured bit sets.
                return SegmentedButtonKt.f((SingleChoiceSegmentedButtonRowScope) this.rowScope, this.selected, (Function0) this.onClick, this.shape, this.modifier, this.enabled, this.colors, this.border, this.interactionSource, this.label, this.icon, this.changedBits, this.changedBits1, this.changedBits2, (Composer) arg1, ((Integer) arg2).intValue());
            default:
                // Same argument list as the single-choice call; only the scope and click-handler
                // casts differ.
                return SegmentedButtonKt.a((MultiChoiceSegmentedButtonRowScope) this.rowScope, this.selected, (Function1) this.onClick, this.shape, this.modifier, this.enabled, this.colors, this.border, this.interactionSource, this.label, this.icon, this.changedBits, this.changedBits1, this.changedBits2, (Composer) arg1, ((Integer) arg2).intValue());
        }
    }
}
