/*
 * Stores every argument of a Material text field composable so that the call can be made again
 * later from a Composer and an int. The defaultBits field picks the target: zero calls
 * OutlinedTextFieldKt.f, and any other value calls TextFieldKt.b. Both targets receive the stored
 * fields in constructor order, followed by the composer and the unboxed int. All fields are final,
 * so every invocation repeats the same arguments.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.OutlinedTextFieldKt;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    /**
     * Only selects the target function and is never passed on. It comes from the last constructor
     * argument, not from the first.
     */
    public final int defaultBits;
    public final TextFieldValue value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final boolean isError;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    /**
     * maxLines and minLines reach the target in that order, right after singleLine.
     */
    public final int maxLines;
    public final int minLines;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final TextFieldColors colors;
    /**
     * changed, changed1 and changed2 reach the target unchanged and in order, just before the
     * composer.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * The parameters map to fields by position. The ints i and i2 become maxLines and minLines, i3
     * to i5 become the three changed values, and the final i6 becomes defaultBits. Swapping any
     * two ints would send wrong values to the target or change which target is called.
     */
    public TextFieldLambda(TextFieldValue textFieldValue, Function1 function1, Modifier modifier, boolean z, boolean z2, TextStyle textStyle, Function2 function2, Function2 function22, Function2 function23, Function2 function24, 
            boolean z3, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean z4, int i, int i2, MutableInteractionSource interactionSource, Shape shape, 
            TextFieldColors textFieldColors, int i3, int i4, int i5, int i6) {
        this.defaultBits = i6;
        this.value = textFieldValue;
        this.onValueChange = function1;
        this.modifier = modifier;
        this.enabled = z;
        this.readOnly = z2;
        this.textStyle = textStyle;
        this.label = function2;
        this.placeholder = function22;
        this.leadingIcon = function23;
        this.trailingIcon = function24;
        this.isError = z3;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = z4;
        this.maxLines = i;
        this.minLines = i2;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.colors = textFieldColors;
        this.changed = i3;
        this.changed1 = i4;
        this.changed2 = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.defaultBits;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0: {
                // The second argument must be an Integer. Another type throws ClassCastException,
                // and null throws NullPointerException when it is unboxed.
                int intValue = (Integer) obj2;
                return OutlinedTextFieldKt.f(this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.isError, 
                        this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.interactionSource, this.shape, this.colors, this.changed, 
                        this.changed1, this.changed2, composer, intValue);
            }
            default: {
                int intValue = (Integer) obj2;
                // The argument list is identical to case 0; only the target function differs.
                return TextFieldKt.b(this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.isError, 
                        this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.interactionSource, this.shape, this.colors, this.changed, 
                        this.changed1, this.changed2, composer, intValue);
            }
        }
    }
}
