/*
 * Holds every argument of one text composable call and replays that call when invoked with a
 * Composer and an Integer, returning whatever the chosen Text function returns. All fields are
 * final, so each invocation repeats the same call. Only the composer and the second invoke
 * argument change between calls.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextComposableLambda4 implements Function2 {
   /**
    * Kept as a raw long and passed on unchanged, like fontSize, letterSpacing and lineHeight.
    */
   public final long color;
   public final int defaultFlags;
   public final FontFamily fontFamily;
   public final long fontSize;
   public final FontStyle fontStyle;
   public final FontWeight fontWeight;
   /**
    * Picks the Text implementation in invoke. Only 0 is distinct; every other value takes the
    * default branch.
    */
   public final int kind;
   public final long letterSpacing;
   public final long lineHeight;
   public final int maxLines;
   public final int minLines;
   /**
    * Passed along unchanged as the callback argument of the Text call; this class never calls it.
    */
   public final Function1 onTextLayout;
   public final int overflow;
   public final boolean softWrap;
   public final TextStyle style;
   public final String text;
   public final TextAlign textAlign;
   public final TextDecoration textDecoration;
   /**
    * changed, changed2 and defaultFlags are int flags captured at construction. They are forwarded
    * as they are and never recomputed here.
    */
   public final int changed;
   public final int changed2;
   public final Modifier modifier;

   /**
    * The parameters follow the Text call's own order with kind added last, so both invoke branches
    * are a plain field-for-parameter copy.
    */
   public TextComposableLambda4(
      String text,
      Modifier modifier,
      long color,
      long fontSize,
      FontStyle fontStyle,
      FontWeight fontWeight,
      FontFamily fontFamily,
      long letterSpacing,
      TextDecoration textDecoration,
      TextAlign textAlign,
      long lineHeight,
      int overflow,
      boolean softWrap,
      int maxLines,
      int minLines,
      Function1 onTextLayout,
      TextStyle style,
      int changed,
      int changed2,
      int defaultFlags,
      int kind
   ) {
      this.kind = kind;
      this.text = text;
      this.modifier = modifier;
      this.color = color;
      this.fontSize = fontSize;
      this.fontStyle = fontStyle;
      this.fontWeight = fontWeight;
      this.fontFamily = fontFamily;
      this.letterSpacing = letterSpacing;
      this.textDecoration = textDecoration;
      this.textAlign = textAlign;
      this.lineHeight = lineHeight;
      this.overflow = overflow;
      this.softWrap = softWrap;
      this.maxLines = maxLines;
      this.minLines = minLines;
      this.onTextLayout = onTextLayout;
      this.style = style;
      this.changed = changed;
      this.changed2 = changed2;
      this.defaultFlags = defaultFlags;
   }

   /**
    * composerArg must be a Composer and changedArg an Integer. Any other type fails with
    * ClassCastException before any text is drawn.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // kind 0 renders with Material 3 Text, any other kind with Material Text
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            // The stored values go in constructor-parameter order, followed by the composer and
            // the unboxed changedArg as the last int.
            return TextKt.k(
               this.text,
               this.modifier,
               this.color,
               this.fontSize,
               this.fontStyle,
               this.fontWeight,
               this.fontFamily,
               this.letterSpacing,
               this.textDecoration,
               this.textAlign,
               this.lineHeight,
               this.overflow,
               this.softWrap,
               this.maxLines,
               this.minLines,
               this.onTextLayout,
               this.style,
               this.changed,
               this.changed2,
               this.defaultFlags,
               composer,
               ((Integer)changedArg).intValue()
            );
         }
         default: {
            Composer composer = (Composer)composerArg;
            // Uses the same argument list as the kind 0 branch, so both implementations get the
            // same styling, layout limits and callbacks.
            return androidx.compose.material.TextKt.a(
               this.text,
               this.modifier,
               this.color,
               this.fontSize,
               this.fontStyle,
               this.fontWeight,
               this.fontFamily,
               this.letterSpacing,
               this.textDecoration,
               this.textAlign,
               this.lineHeight,
               this.overflow,
               this.softWrap,
               this.maxLines,
               this.minLines,
               this.onTextLayout,
               this.style,
               this.changed,
               this.changed2,
               this.defaultFlags,
               composer,
               ((Integer)changedArg).intValue()
            );
         }
      }
   }
}
