/*
 * Captures every argument of a text field call so that the call can be replayed later as a
 * Function2 of composer and changed value. invoke passes the stored values unchanged, in
 * constructor order, to OutlinedTextFieldKt.c for kind 0 or to TextFieldKt.d for any other kind,
 * followed by the composer and the boxed changed value. All fields are final, so different
 * arguments need a new instance.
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

public final class TextFieldComposable
    implements Function2 {

    /**
     * Selects the target in invoke; only 0 is tested, so every other value, not just 1, calls
     * TextFieldKt.d.
     */
    public final int kind;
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
    public final int maxLines;
    public final MutableInteractionSource interactionSource;
    public final Shape shape;
    public final TextFieldColors colors;
    /**
     * The three stored ints are forwarded as they are and are separate from the changed argument
     * that invoke receives at call time.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * kind is the last parameter, after all the forwarded values. Both targets take the same
     * argument list, so one capture serves either.
     */
    public TextFieldComposable(
        TextFieldValue value,
        Function1 onValueChange,
        Modifier modifier,
        boolean enabled,
        boolean readOnly,
        TextStyle textStyle,
        Function2 label,
        Function2 placeholder,
        Function2 leadingIcon,
        Function2 trailingIcon,
        boolean isError,
        VisualTransformation visualTransformation,
        KeyboardOptions keyboardOptions,
        KeyboardActions keyboardActions,
        boolean singleLine,
        int maxLines,
        MutableInteractionSource interactionSource,
        Shape shape,
        TextFieldColors colors,
        int changed,
        int changed1,
        int changed2,
        int kind
    ) {
        this.kind = kind;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.colors = colors;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * The changed parameter shadows the changed field. The field is read as this.changed in the
     * calls below, while the trailing cast uses this argument, which must be an Integer.
     */
    @Override
    public Object invoke(
        Object composer,
        Object changed
    ) {
        // Both branches pass the same 22 stored values in the same order, so adding a field means
        // updating the constructor and both calls together.
        switch (this.kind) {
            case 0:
                return OutlinedTextFieldKt.c(
                    this.value,
                    this.onValueChange,
                    this.modifier,
                    this.enabled,
                    this.readOnly,
                    this.textStyle,
                    this.label,
                    this.placeholder,
                    this.leadingIcon,
                    this.trailingIcon,
                    this.isError,
                    this.visualTransformation,
                    this.keyboardOptions,
                    this.keyboardActions,
                    this.singleLine,
                    this.maxLines,
                    this.interactionSource,
                    this.shape,
                    this.colors,
                    this.changed,
                    this.changed1,
                    this.changed2,
                    (Composer) composer,
                    (Integer) changed);
            default:
                return TextFieldKt.d(
                    this.value,
                    this.onValueChange,
                    this.modifier,
                    this.enabled,
                    this.readOnly,
                    this.textStyle,
                    this.label,
                    this.placeholder,
                    this.leadingIcon,
                    this.trailingIcon,
                    this.isError,
                    this.visualTransformation,
                    this.keyboardOptions,
                    this.keyboardActions,
                    this.singleLine,
                    this.maxLines,
                    this.interactionSource,
                    this.shape,
                    this.colors,
                    this.changed,
                    this.changed1,
                    this.changed2,
                    (Composer) composer,
                    (Integer) changed);
        }
    }
}
