/*
 * Stores every argument of a modal bottom sheet call so the call can be made later as a Function2
 * that receives a Composer and an int. variant picks whether ModalBottomSheetKt.f or
 * ModalBottomSheet_androidKt.b receives the stored values. Both receive them in the same order,
 * followed by the two invoke arguments.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ModalBottomSheetContent implements Function2 {
   /**
    * 0 routes to ModalBottomSheetKt.f; any other value routes to ModalBottomSheet_androidKt.b. It
    * also decides how sheetMaxWidth is cast.
    */
   public final int variant;
   public final Function0 onDismissRequest;
   public final Modifier modifier;
   public final SheetState sheetState;
   public final float tonalElevation;
   public final Shape shape;
   public final long containerColor;
   public final long contentColor;
   public final float scrimColor;
   public final long content;
   public final Function2 tint;
   /**
    * Typed Object because its real type depends on variant: a Function2 for variant 0 and a
    * WindowInsets otherwise. A mismatch throws ClassCastException inside invoke.
    */
   public final Object sheetMaxWidth;
   public final ModalBottomSheetProperties shadowElevation;
   public final Function3 windowInsets;
   /**
    * Together with changed and defaults, passed through unchanged as the last stored ints before
    * the Composer.
    */
   public final int properties;
   public final int changed;
   public final int defaults;

   public ModalBottomSheetContent(Function0 onDismissRequest, Modifier modifier, SheetState sheetState, float tonalElevation, Shape shape, long containerColor, long contentColor, float scrimColor, long content, Function2 tint, Object sheetMaxWidth, ModalBottomSheetProperties shadowElevation, Function3 windowInsets, int properties, int changed, int defaults, int variant) {
      super();
      this.variant = variant;
      this.onDismissRequest = onDismissRequest;
      this.modifier = modifier;
      this.sheetState = sheetState;
      this.tonalElevation = tonalElevation;
      this.shape = shape;
      this.containerColor = containerColor;
      this.contentColor = contentColor;
      this.scrimColor = scrimColor;
      this.content = content;
      this.tint = tint;
      this.sheetMaxWidth = sheetMaxWidth;
      this.shadowElevation = shadowElevation;
      this.windowInsets = windowInsets;
      this.properties = properties;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      // p0 must be a Composer and p1 an Integer. p1 is unboxed, so a null p1 throws
      // NullPointerException and a non-Integer throws ClassCastException.
      switch(this.variant) {
      case 0: {
         Function2 insets = (Function2)this.sheetMaxWidth;
         Composer composer = (Composer)p0;
         int changedArg = (Integer)p1;
         return ModalBottomSheetKt.f(this.onDismissRequest, this.modifier, this.sheetState, this.tonalElevation, this.shape, this.containerColor, this.contentColor, this.scrimColor, this.content, this.tint, insets, this.shadowElevation, this.windowInsets, this.properties, this.changed, this.defaults, composer, changedArg);
      }
      default: {
         WindowInsets insets = (WindowInsets)this.sheetMaxWidth;
         Composer composer = (Composer)p0;
         int changedArg = (Integer)p1;
         return ModalBottomSheet_androidKt.b(this.onDismissRequest, this.modifier, this.sheetState, this.tonalElevation, this.shape, this.containerColor, this.contentColor, this.scrimColor, this.content, this.tint, insets, this.shadowElevation, this.windowInsets, this.properties, this.changed, this.defaults, composer, changedArg);
      }
      }
   }
}
