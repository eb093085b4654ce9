/*
 * Captures every argument of a Material 3 text field call and replays it later, when invoked as a
 * Compose function of a composer and a changed value. The mode field picks the target: 0 calls
 * OutlinedTextFieldKt.f, and every other value calls TextFieldKt.e, with the same stored arguments
 * either way. All fields are final and set once in the constructor, so repeated invocations pass
 * identical values. Only the composer and changed arguments differ between calls.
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
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda2 implements Function2 {
   /**
    * Only 0 is special; negative or larger values all select the TextFieldKt path.
    */
   public final int mode;
   public final String value;
   public final Function1 onValueChange;
   public final Modifier modifier;
   public final boolean enabled;
   public final boolean readOnly;
   public final TextStyle textStyle;
   public final Function2 label;
   public final Function2 placeholder;
   public final Function2 leadingIcon;
   public final Function2 trailingIcon;
   public final Function2 prefix;
   public final Function2 suffix;
   public final Function2 supportingText;
   public final boolean isError;
   public final VisualTransformation visualTransformation;
   public final KeyboardOptions keyboardOptions;
   public final KeyboardActions keyboardActions;
   public final boolean singleLine;
   public final int maxLines;
   public final int minLines;
   public final MutableInteractionSource interactionSource;
   public final Shape shape;
   public final TextFieldColors colors;
   /**
    * These three values and defaultFlags are passed on unchanged as the int arguments ahead of the
    * composer; their bits are not read here.
    */
   public final int changedFlags;
   public final int changedFlags2;
   public final int changedFlags3;
   public final int defaultFlags;

   /**
    * mode comes last in the parameter list but is assigned first. The other parameters follow the
    * order in which invoke passes them on.
    */
   public TextFieldLambda2(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, Function2 supportingText, boolean isError, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors, int changedFlags, int changedFlags2, int changedFlags3, int defaultFlags, int mode) {
      this.mode = mode;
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
      this.prefix = prefix;
      this.suffix = suffix;
      this.supportingText = supportingText;
      this.isError = isError;
      this.visualTransformation = visualTransformation;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActions = keyboardActions;
      this.singleLine = singleLine;
      this.maxLines = maxLines;
      this.minLines = minLines;
      this.interactionSource = interactionSource;
      this.shape = shape;
      this.colors = colors;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.changedFlags3 = changedFlags3;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Callers must pass a Composer and a non-null Integer. A null second argument fails on
    * unboxing, and a wrong type fails on the cast.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // Returns whatever the target function returns, with the composer and the unboxed
            // changed value passed last.
            return OutlinedTextFieldKt.f(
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
               this.prefix,
               this.suffix,
               this.supportingText,
               this.isError,
               this.visualTransformation,
               this.keyboardOptions,
               this.keyboardActions,
               this.singleLine,
               this.maxLines,
               this.minLines,
               this.interactionSource,
               this.shape,
               this.colors,
               this.changedFlags,
               this.changedFlags2,
               this.changedFlags3,
               this.defaultFlags,
               composer,
               changed
            );
         }
         // Taken for every mode except 0. Apart from the function called, this branch matches the
         // one above.
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return TextFieldKt.e(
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
               this.prefix,
               this.suffix,
               this.supportingText,
               this.isError,
               this.visualTransformation,
               this.keyboardOptions,
               this.keyboardActions,
               this.singleLine,
               this.maxLines,
               this.minLines,
               this.interactionSource,
               this.shape,
               this.colors,
               this.changedFlags,
               this.changedFlags2,
               this.changedFlags3,
               this.defaultFlags,
               composer,
               changed
            );
         }
      }
   }
}
