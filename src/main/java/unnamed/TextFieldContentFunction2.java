/*
 * Captures every argument of a text field decoration call so the call can be rerun later as a
 * Composer-and-Integer function. The two constructors differ only in the kind they set and in what
 * they store in containerOrShape: the first stores a Function2 and sets kind 0, the second stores
 * a Shape and sets kind 1. invoke reads kind to cast containerOrShape back, then calls
 * TextFieldDefaults.a or TextFieldDefaults.f with the captured values followed by the Composer and
 * Integer it receives.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function2;

public final class TextFieldContentFunction2 implements Function2 {
    public final TextFieldDefaults defaults;
    public final String value;
    public final Function2 innerTextField;
    public final boolean enabled;
    public final boolean singleLine;
    public final VisualTransformation visualTransformation;
    public final InteractionSource interactionSource;
    public final boolean isError;
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Object containerOrShape; // Function2 for the first constructor, Shape for the second
    public final TextFieldColors colors;
    public final PaddingValues contentPadding;
    /**
     * changed, changed1 and defaultFlags are forwarded unchanged, in this order, after the other
     * captured values.
     */
    public final int changed;
    public final int changed1;
    public final int defaultFlags;
    public final int kind;

    /**
     * Stores function26, the last Function2 argument, in containerOrShape and sets kind 0, so
     * invoke later casts it back to Function2.
     */
    public TextFieldContentFunction2(TextFieldDefaults textFieldDefaults, String str, Function2 function2, boolean z, boolean z2, VisualTransformation visualTransformation, InteractionSource interactionSource, boolean z3, Function2 function22, Function2 function23, Function2 function24, Function2 function25, TextFieldColors textFieldColors, PaddingValues paddingValues, Function2 function26, int i, int i2, int i3) {
        this.kind = 0;
        this.defaults = textFieldDefaults;
        this.value = str;
        this.innerTextField = function2;
        this.enabled = z;
        this.singleLine = z2;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.isError = z3;
        this.label = function22;
        this.placeholder = function23;
        this.leadingIcon = function24;
        this.trailingIcon = function25;
        this.containerOrShape = function26;
        this.colors = textFieldColors;
        this.contentPadding = paddingValues;
        this.changed = i;
        this.changed1 = i2;
        this.defaultFlags = i3;
    }

    /**
     * Fills the same fields as the first constructor, except that a Shape goes into
     * containerOrShape and kind is 1. Here the Shape comes before colors and padding in the
     * argument list.
     */
    public TextFieldContentFunction2(TextFieldDefaults textFieldDefaults, String str, Function2 function2, boolean z, boolean z2, VisualTransformation visualTransformation, InteractionSource interactionSource, boolean z3, Function2 function22, Function2 function23, Function2 function24, Function2 function25, Shape shape, TextFieldColors textFieldColors, PaddingValues paddingValues, int i, int i2, int i3) {
        this.kind = 1;
        this.defaults = textFieldDefaults;
        this.value = str;
        this.innerTextField = function2;
        this.enabled = z;
        this.singleLine = z2;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.isError = z3;
        this.label = function22;
        this.placeholder = function23;
        this.leadingIcon = function24;
        this.trailingIcon = function25;
        this.containerOrShape = shape;
        this.colors = textFieldColors;
        this.contentPadding = paddingValues;
        this.changed = i;
        this.changed1 = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Any kind other than 0 takes the Shape path. Since only the two constructors set kind,
        // this is kind 1.
        if (this.kind != 0) {
            TextFieldDefaults textFieldDefaults = this.defaults;
            Shape shape = (Shape) this.containerOrShape;
            TextFieldColors textFieldColors = this.colors;
            PaddingValues paddingValues = this.contentPadding;
            // On the Shape path the shape precedes colors and padding in the call. The kind 0 call
            // below puts the Function2 after them instead, matching each constructor's argument
            // order.
            return TextFieldDefaults.f(textFieldDefaults, this.value, this.innerTextField, this.enabled, this.singleLine, this.visualTransformation, this.interactionSource, this.isError, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, shape, textFieldColors, paddingValues, this.changed, this.changed1, this.defaultFlags, composer, intValue);
        }
        TextFieldDefaults textFieldDefaults2 = this.defaults;
        // This cast holds because only the first constructor sets kind 0, and it stores a
        // Function2 in containerOrShape.
        Function2 function2 = (Function2) this.containerOrShape;
        TextFieldColors textFieldColors2 = this.colors;
        PaddingValues paddingValues2 = this.contentPadding;
        return TextFieldDefaults.a(textFieldDefaults2, this.value, this.innerTextField, this.enabled, this.singleLine, this.visualTransformation, this.interactionSource, this.isError, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, textFieldColors2, paddingValues2, function2, this.changed, this.changed1, this.defaultFlags, composer, intValue);
    }
}
