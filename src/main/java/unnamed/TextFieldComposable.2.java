/*
 * Function2 that captures every argument of a Material3 text field call, so the field can be
 * rendered later from a Composer and an int. invoke forwards the stored values in a fixed order to
 * OutlinedTextFieldKt.e or TextFieldKt.d, choosing by variant. Both helpers get the same argument
 * list, with the Composer and the unboxed int appended at the end. Nothing is computed here; the
 * object only transports the call's arguments.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposable implements Function2 {
    public final TextFieldColors $colors;
    /**
     * Forwarded as the last stored argument, just before the Composer.
     */
    public final int $defaults;
    public final boolean $enabled;
    public final boolean $isError;
    public final MutableInteractionSource $interactionSource;
    public final KeyboardActions $keyboardActions;
    public final KeyboardOptions $keyboardOptions;
    public final Function2 $label;
    public final Function2 $leadingIcon;
    public final Function2 $placeholder;
    public final Function2 $prefix;
    public final boolean $readOnly;
    public final Shape $shape;
    public final boolean $singleLine;
    public final Function2 $supportingText;
    public final Function2 $suffix;
    public final TextStyle $textStyle;
    public final Function2 $trailingIcon;
    public final VisualTransformation $visualTransformation;
    // 0 renders an outlined text field, anything else a filled one.
    public final int variant;
    /**
     * $changed, $changed1 and $changed2 are passed through unchanged, in that order, just before
     * $defaults.
     */
    public final int $changed;
    public final int $changed1;
    public final int $changed2;
    public final Modifier $modifier;
    public final Function1 $onValueChange;
    /**
     * $maxLines and $minLines are forwarded in that order, right after $singleLine.
     */
    public final int $maxLines;
    public final int $minLines;
    public final TextFieldValue $value;

    /**
     * Parameters map by position. i and i2 become $maxLines and $minLines, i3 to i6 become
     * $changed, $changed1, $changed2 and $defaults, and the last int, i7, is the variant. Swapping
     * two ints here silently swaps their meaning.
     */
    public TextFieldComposable(TextFieldValue textFieldValue, Function1 function1, Modifier modifier, boolean z, boolean z2, TextStyle textStyle, Function2 function2, Function2 function22, Function2 function23, Function2 function24, Function2 function25, Function2 function26, Function2 function27, boolean z3, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean z4, int i, int i2, MutableInteractionSource mutableInteractionSource, Shape shape, TextFieldColors textFieldColors, int i3, int i4, int i5, int i6, int i7) {
        this.variant = i7;
        this.$value = textFieldValue;
        this.$onValueChange = function1;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$readOnly = z2;
        this.$textStyle = textStyle;
        this.$label = function2;
        this.$placeholder = function22;
        this.$leadingIcon = function23;
        this.$trailingIcon = function24;
        this.$prefix = function25;
        this.$suffix = function26;
        this.$supportingText = function27;
        this.$isError = z3;
        this.$visualTransformation = visualTransformation;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$singleLine = z4;
        this.$maxLines = i;
        this.$minLines = i2;
        this.$interactionSource = mutableInteractionSource;
        this.$shape = shape;
        this.$colors = textFieldColors;
        this.$changed = i3;
        this.$changed1 = i4;
        this.$changed2 = i5;
        this.$defaults = i6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        // The second argument is unboxed as an Integer before the branch is chosen, so a null or
        // non-Integer fails for either variant.
        int iIntValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // The argument order must match the helper's parameter list exactly. Both branches
                // repeat the same order, so a new field has to be added to both calls.
                return OutlinedTextFieldKt.e(this.$value, this.$onValueChange, this.$modifier, this.$enabled, this.$readOnly, this.$textStyle, this.$label, this.$placeholder, this.$leadingIcon, this.$trailingIcon, this.$prefix, this.$suffix, this.$supportingText, this.$isError, this.$visualTransformation, this.$keyboardOptions, this.$keyboardActions, this.$singleLine, this.$maxLines, this.$minLines, this.$interactionSource, this.$shape, this.$colors, this.$changed, this.$changed1, this.$changed2, this.$defaults, composer, iIntValue);
            default:
                return TextFieldKt.d(this.$value, this.$onValueChange, this.$modifier, this.$enabled, this.$readOnly, this.$textStyle, this.$label, this.$placeholder, this.$leadingIcon, this.$trailingIcon, this.$prefix, this.$suffix, this.$supportingText, this.$isError, this.$visualTransformation, this.$keyboardOptions, this.$keyboardActions, this.$singleLine, this.$maxLines, this.$minLines, this.$interactionSource, this.$shape, this.$colors, this.$changed, this.$changed1, this.$changed2, this.$defaults, composer, iIntValue);
        }
    }
}
