/*
 * Captures every argument of a Compose Text call that takes an AnnotatedString, so the call can be
 * run later as a two-argument function of a Composer and an int. The constructor stores the values
 * unchanged. invoke passes them in the same order to one of two library text functions, adding the
 * composer and p2 as an int. Which function runs is fixed by the constructor's last argument.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextComposableLambda3 implements Function2 {
   public final int mode;
   public final AnnotatedString text;
   public final Modifier modifier;
   /**
    * color, fontSize, letterSpacing and lineHeight are held as raw longs and forwarded without
    * conversion.
    */
   public final long color;
   public final long fontSize;
   public final FontStyle fontStyle;
   public final FontWeight fontWeight;
   public final FontFamily fontFamily;
   public final long letterSpacing;
   public final TextDecoration textDecoration;
   public final TextAlign textAlign;
   public final long lineHeight;
   public final int overflow;
   public final boolean softWrap;
   public final int maxLines;
   public final Map inlineContent;
   public final Function1 onTextLayout;
   public final TextStyle style;
   public final int changed;
   public final int changed1;
   public final int changed2;

   /**
    * Arguments map to fields by position: i is overflow, i2 is maxLines, i3 to i5 are the changed
    * values, and i6 is the mode.
    */
   public TextComposableLambda3(
      AnnotatedString annotatedString,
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
      int i,
      boolean softWrap,
      int i2,
      Map map,
      Function1 function1,
      TextStyle textStyle,
      int i3,
      int i4,
      int i5,
      int i6
   ) {
      // The last constructor argument, not the first, chooses the branch in invoke.
      this.mode = i6;
      this.text = annotatedString;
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
      // overflow and maxLines are kept as plain ints and passed through without any check.
      this.overflow = i;
      this.softWrap = softWrap;
      this.maxLines = i2;
      this.inlineContent = map;
      this.onTextLayout = function1;
      this.style = textStyle;
      // The three changed ints are forwarded ahead of the composer and are separate from the p2
      // value supplied at each invoke.
      this.changed = i3;
      this.changed1 = i4;
      this.changed2 = i5;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // p1 must be a Composer and p2 a Number; other types fail the casts with ClassCastException.
      Composer composer = (Composer)p1;
      // Mode 0 renders with Material 3, any other mode with Material
      switch (this.mode) {
         case 0:
            // invoke returns whatever this library call returns, unchanged.
            return TextKt.f(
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
               this.inlineContent,
               this.onTextLayout,
               this.style,
               this.changed,
               this.changed1,
               this.changed2,
               composer,
               ((Number)p2).intValue()
            );
         default:
            // Takes the same argument list in the same order as the mode 0 branch, so a change to
            // the fields must be made in both calls.
            return androidx.compose.material.TextKt.b(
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
               this.inlineContent,
               this.onTextLayout,
               this.style,
               this.changed,
               this.changed1,
               this.changed2,
               composer,
               ((Number)p2).intValue()
            );
      }
   }
}
