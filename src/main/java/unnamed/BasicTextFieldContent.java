/*
 * Packs the full argument list of a basic text field call into one object so the call can run
 * later as a two-argument function. When invoke runs, its first argument is cast to the Composer
 * and its second is unboxed to an int, and both go after the stored arguments. The mode picks one
 * of two static entry points, and with it the type the stored value must have. Nothing is checked
 * at construction, so a wrong value type shows up only as a ClassCastException on invoke.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BasicTextFieldContent implements Function2 {

    /**
     * A String when mode is 0 and a TextFieldValue for any other mode; declared as Object so one
     * class serves both entry points.
     */
    public final Object value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyle textStyle;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final VisualTransformation visualTransformation;
    public final Function1 onTextLayout;
    public final MutableInteractionSource interactionSource;
    public final Brush cursorBrush;
    public final Function3 decorationBox;
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    /**
     * Only 0 is tested; every other value, negative ones included, takes the TextFieldValue path.
     */
    public final int mode;

    public BasicTextFieldContent(final Object value, final Function1 onValueChange, final Modifier modifier,
                                 final boolean enabled, final boolean readOnly, final TextStyle textStyle,
                                 final KeyboardOptions keyboardOptions, final KeyboardActions keyboardActions,
                                 final boolean singleLine, final int maxLines, final int minLines,
                                 final VisualTransformation visualTransformation, final Function1 onTextLayout,
                                 final MutableInteractionSource interactionSource, final Brush cursorBrush,
                                 final Function3 decorationBox,
                                 final int changedFlags, final int changedFlags2, final int changedFlags3, final int mode) {
        // Stores references only; none of the lambdas or objects is called here.
        this.mode = mode;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.visualTransformation = visualTransformation;
        this.onTextLayout = onTextLayout;
        this.interactionSource = interactionSource;
        this.cursorBrush = cursorBrush;
        this.decorationBox = decorationBox;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The caller must pass a Composer and an Integer; a null second argument fails on intValue
        // with a NullPointerException. Stored fields are forwarded unchanged in declaration order,
        // with the three flag words after decorationBox.
        return switch (mode) {
            case 0 ->
                BasicTextFieldKt.a((String) value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox, changedFlags, changedFlags2, changedFlags3, (Composer) o, ((Integer)o2).intValue());
            default ->
                BasicTextFieldKt.i((TextFieldValue) value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox, changedFlags, changedFlags2, changedFlags3, (Composer) o, ((Integer)o2).intValue());
        };
    }
}
