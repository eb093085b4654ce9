/*
 * Packs every argument of a chip composable call into one Function2 object, so the call can be
 * made later with a Composer and an int. The constructor stores the arguments unchanged. invoke
 * unpacks the two call-time values and forwards everything, in a fixed order, to one of two ChipKt
 * methods, selected by kind.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ChipColors;
import androidx.compose.material3.ChipElevation;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChipContentLambda implements Function2 {
    /**
     * Selects the target in invoke: 0 calls h, and every other value calls i.
     */
    public final int kind;
    public final Function0 onClick;
    public final Function2 label;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Shape shape;
    public final ChipColors colors;
    public final ChipElevation elevation;
    public final BorderStroke border;
    public final MutableInteractionSource interactionSource;
    /**
     * These three ints are forwarded as is, after the captured arguments and before the composer
     * and the call-time int.
     */
    public final int changed;
    public final int changedExtra;
    public final int defaults;

    /**
     * The last int parameter becomes kind, not a fourth bitfield. The first three ints map in
     * order to changed, changedExtra and defaults.
     */
    public ChipContentLambda(Function0 function0, Function2 label, Modifier modifier, boolean z, Function2 leadingIcon, Function2 trailingIcon, Shape shape, ChipColors chipColors, ChipElevation chipElevation, BorderStroke borderStroke, MutableInteractionSource mutableInteractionSource, int i, int i2, int i3, int i4) {
        this.kind = i4;
        this.onClick = function0;
        this.label = label;
        this.modifier = modifier;
        this.enabled = z;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.shape = shape;
        this.colors = chipColors;
        this.elevation = chipElevation;
        this.border = borderStroke;
        this.interactionSource = mutableInteractionSource;
        this.changed = i;
        this.changedExtra = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if obj2 is null, and ClassCastException if it is
        // not an Integer.
        int intValue = (Integer) obj2;
        switch (this.kind) {
            case 0:
                return ChipKt.h(onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape, colors, elevation, border, interactionSource, changed, changedExtra, defaults, composer, intValue);
            // Both branches receive identical arguments; only the target method differs.
            default:
                return ChipKt.i(onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape, colors, elevation, border, interactionSource, changed, changedExtra, defaults, composer, intValue);
        }
    }
}
