/*
 * Stores the full argument list of a text field composable so the call can be replayed later as a
 * Function2 that takes a Composer and an Integer. invoke unboxes the Integer and passes it, with
 * the stored values and the four stored changedBits ints, to OutlinedTextFieldKt.c when variant is
 * 0 and to TextFieldKt.c for any other variant. Both targets receive the same arguments in the
 * same order, so one class serves both the outlined and the filled field. The object holds no
 * mutable state, and each invoke repeats the same call with the values captured at construction.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFieldLambda3 implements Function2 {
    /**
     * Declared first but passed 21st, right after onTextLayout; only the position in the call
     * matters, not the order of the fields.
     */
    public final ScrollState scrollState;
    /**
     * The four changedBits ints are passed through unchanged, after the 25 field values and before
     * the Composer, in their numbered order.
     */
    public final int changedBits;
    public final int changedBits2;
    public final int changedBits3;
    public final int changedBits4;
    public final TextFieldState state;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final TextFieldLabelPosition labelPosition;
    /**
     * label is a Function3, unlike the other slot lambdas, which are Function2; it is passed on as
     * it is.
     */
    public final Function3 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final Function2 supportingText;
    public final boolean isError;
    public final InputTransformation inputTransformation;
    public final OutputTransformation outputTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActionHandler keyboardActionHandler;
    public final TextFieldLineLimits lineLimits;
    public final Function2 onTextLayout;
    public final Shape shape;
    public final TextFieldColors colors;
    public final PaddingValues contentPadding;
    public final MutableInteractionSource interactionSource;
    /**
     * Only 0 is tested in invoke, so values such as 1 or -1 both fall through to the default
     * branch.
     */
    public final int variant;

    /**
     * The parameter order differs from the field order: scrollState comes after onTextLayout, and
     * variant comes last. Callers must follow this parameter list.
     */
    public TextFieldLambda3(TextFieldState state, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, TextFieldLabelPosition labelPosition, Function3 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, Function2 supportingText, boolean isError, InputTransformation inputTransformation, OutputTransformation outputTransformation, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActionHandler, TextFieldLineLimits lineLimits, Function2 onTextLayout, ScrollState scrollState, Shape shape, TextFieldColors colors, PaddingValues contentPadding, MutableInteractionSource interactionSource, int changedBits, int changedBits2, int changedBits3, int changedBits4, int variant) {
        this.variant = variant;
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.labelPosition = labelPosition;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.supportingText = supportingText;
        this.isError = isError;
        this.inputTransformation = inputTransformation;
        this.outputTransformation = outputTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActionHandler = keyboardActionHandler;
        this.lineLimits = lineLimits;
        this.onTextLayout = onTextLayout;
        this.scrollState = scrollState;
        this.shape = shape;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.interactionSource = interactionSource;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.changedBits3 = changedBits3;
        this.changedBits4 = changedBits4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.variant;
        // The cast runs before the switch, so a first argument that is not a Composer throws
        // ClassCastException for both variants.
        Composer composer = (Composer) composerArg;
        switch (i) {
            case 0:
                // changedArg must be an Integer: null throws NullPointerException on unboxing, and
                // any other type throws ClassCastException.
                int intValue = ((Integer) changedArg).intValue();
                // Whatever c returns is handed back unchanged as invoke's result.
                return OutlinedTextFieldKt.c(this.state, this.modifier, this.enabled, this.readOnly, this.textStyle, this.labelPosition, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.supportingText, this.isError, this.inputTransformation, this.outputTransformation, this.keyboardOptions, this.keyboardActionHandler, this.lineLimits, this.onTextLayout, this.scrollState, this.shape, this.colors, this.contentPadding, this.interactionSource, this.changedBits, this.changedBits2, this.changedBits3, this.changedBits4, composer, intValue);
            default:
                int intValue2 = ((Integer) changedArg).intValue();
                return TextFieldKt.c(this.state, this.modifier, this.enabled, this.readOnly, this.textStyle, this.labelPosition, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.supportingText, this.isError, this.inputTransformation, this.outputTransformation, this.keyboardOptions, this.keyboardActionHandler, this.lineLimits, this.onTextLayout, this.scrollState, this.shape, this.colors, this.contentPadding, this.interactionSource, this.changedBits, this.changedBits2, this.changedBits3, this.changedBits4, composer, intValue2);
        }
    }
}
