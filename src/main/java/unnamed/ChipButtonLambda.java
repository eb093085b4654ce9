/*
 * Captures every argument of a chip or button call in one object and replays the call when invoked
 * with a Composer and an int. The first constructor stores chip arguments with a caller-chosen
 * kind; the second stores button arguments and fixes kind at 2. Several Object fields therefore
 * hold different types depending on kind. invoke switches on kind, casts each shared field back to
 * the type that kind stored, and forwards everything in the stored order to ChipKt.a, ChipKt.g or
 * ButtonKt.e.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonElevation;
import androidx.compose.material.ButtonKt;
import androidx.compose.material3.ChipBorder;
import androidx.compose.material3.ChipColors;
import androidx.compose.material3.ChipElevation;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChipButtonLambda implements Function2 {
    /**
     * Selects the target in invoke: 0 goes to ChipKt.a, 1 to ChipKt.g, and any other value to
     * ButtonKt.e, which expects the objects the second constructor stores.
     */
    public final int kind;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final MutableInteractionSource interactionSource;
    // label for chips, elevation for the button
    public final Object labelOrElevation;
    public final Shape shape;
    // icon for chips, border for the button
    public final Object iconOrBorder;
    /**
     * ChipColors from the first constructor, ButtonColors from the second.
     */
    public final Object colors;
    // elevation for chips, content padding for the button
    public final Object elevationOrPadding;
    // border for chips, content for the button
    public final Object borderOrContent;
    /**
     * changed and defaults are forwarded untouched, ahead of the Composer and the int that invoke
     * receives.
     */
    public final int changed;
    public final int defaults;

    /**
     * Only kinds 0 and 1 fit the chip arguments stored here; any other kind sends them to the
     * button branch, whose casts would throw ClassCastException.
     */
    public ChipButtonLambda(Function0 onClick, Function2 label, Modifier modifier, boolean enabled, Function2 icon, Shape shape, ChipColors chipColors, ChipElevation chipElevation, ChipBorder chipBorder, MutableInteractionSource interactionSource, int changed, int defaults, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.labelOrElevation = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.iconOrBorder = icon;
        this.shape = shape;
        this.colors = chipColors;
        this.elevationOrPadding = chipElevation;
        this.borderOrContent = chipBorder;
        this.interactionSource = interactionSource;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The button overload takes its arguments in a different order. Each one is stored in the
     * shared field that the default branch of invoke reads it back from; for example, the content
     * lambda goes into borderOrContent.
     */
    public ChipButtonLambda(Function0 onClick, Modifier modifier, boolean enabled, MutableInteractionSource interactionSource, ButtonElevation buttonElevation, Shape shape, BorderStroke borderStroke, ButtonColors buttonColors, PaddingValues paddingValues, Function3 content, int changed, int defaults) {
        this.kind = 2;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.labelOrElevation = buttonElevation;
        this.shape = shape;
        this.iconOrBorder = borderStroke;
        this.colors = buttonColors;
        this.elevationOrPadding = paddingValues;
        this.borderOrContent = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case reads the fields back in the same roles the matching constructor wrote them,
        // so changing a constructor's assignments requires the same change here.
        switch (this.kind) {
            case 0: {
                Function2 label = (Function2) this.labelOrElevation;
                Function2 icon = (Function2) this.iconOrBorder;
                ChipColors chipColors = (ChipColors) this.colors;
                ChipElevation chipElevation = (ChipElevation) this.elevationOrPadding;
                ChipBorder chipBorder = (ChipBorder) this.borderOrContent;
                // obj must be a Composer and obj2 a boxed Integer; other types throw
                // ClassCastException, and a null obj2 throws NullPointerException on unboxing.
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ChipKt.a(this.onClick, label, this.modifier, this.enabled, icon, this.shape, chipColors, chipElevation, chipBorder, this.interactionSource, this.changed, this.defaults, composer, intValue);
            }
            case 1: {
                Function2 label = (Function2) this.labelOrElevation;
                Function2 icon = (Function2) this.iconOrBorder;
                ChipColors chipColors = (ChipColors) this.colors;
                ChipElevation chipElevation = (ChipElevation) this.elevationOrPadding;
                ChipBorder chipBorder = (ChipBorder) this.borderOrContent;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ChipKt.g(this.onClick, label, this.modifier, this.enabled, icon, this.shape, chipColors, chipElevation, chipBorder, this.interactionSource, this.changed, this.defaults, composer, intValue);
            }
            default: {
                ButtonElevation buttonElevation = (ButtonElevation) this.labelOrElevation;
                BorderStroke borderStroke = (BorderStroke) this.iconOrBorder;
                ButtonColors buttonColors = (ButtonColors) this.colors;
                PaddingValues paddingValues = (PaddingValues) this.elevationOrPadding;
                Function3 content = (Function3) this.borderOrContent;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ButtonKt.e(this.onClick, this.modifier, this.enabled, this.interactionSource, buttonElevation, this.shape, borderStroke, buttonColors, paddingValues, content, this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
