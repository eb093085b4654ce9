/*
 * Adapts three composable calls to a two-argument function of a Composer and an Integer, chosen by
 * kind. Kind 0 calls OutlinedTextFieldKt.i, kind 1 calls OutlinedTextFieldKt.m, and any other
 * value calls TextFieldDefaults.h. Each call receives the captured focused and enabled flags,
 * interaction source, colors and shape, then the composer and the unboxed integer. The return
 * value goes straight back to the caller.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.OutlinedTextFieldKt;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;

public final class OutlinedTextFieldLambda implements Function2 {
    public final int kind;
    public final boolean focused;
    public final boolean enabled;
    public final InteractionSource interactionSource;
    public final TextFieldColors colors;
    public final Shape shape;

    /**
     * Kind is the last parameter here, though it is the field that picks the call; only 0 and 1
     * are singled out.
     */
    public OutlinedTextFieldLambda(boolean focused, boolean enabled, InteractionSource interactionSource, TextFieldColors colors, Shape shape, int kind) {
        this.kind = kind;
        this.focused = focused;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 need a MutableInteractionSource, so this cast throws
                // ClassCastException if the captured source is only an InteractionSource. The
                // default kind accepts either.
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.interactionSource;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return OutlinedTextFieldKt.i(this.focused, this.enabled, mutableInteractionSource, this.colors, this.shape, composer, intValue);
            case 1:
                MutableInteractionSource mutableInteractionSource2 = (MutableInteractionSource) this.interactionSource;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return OutlinedTextFieldKt.m(this.focused, this.enabled, mutableInteractionSource2, this.colors, this.shape, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return TextFieldDefaults.h(this.focused, this.enabled, this.interactionSource, this.colors, this.shape, composer3, intValue3);
        }
    }
}
