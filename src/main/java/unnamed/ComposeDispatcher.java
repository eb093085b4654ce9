/*
 * Wraps one stored content lambda and a changed bitmask as a Compose Function2, taking the
 * Composer and an Integer. The kind code decides which library or app composable receives them.
 * Kinds 0, 2, 3, 4, 6, 7 and 8 pass the content, the changed mask, the Composer and the unboxed
 * Integer straight through and return that call's result. Kind 1, kind 5 and every other kind call
 * an app render method, ignore the Integer and return Unit.
 */
package unnamed;

import androidx.compose.foundation.text.BasicSecureTextFieldKt;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material.MaterialTheme_androidKt;
import androidx.compose.material.SnackbarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.tooling.InspectableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatcher implements Function2 {
   // Selects which composable this lambda forwards to.
   public final int kind;
   /**
    * The content lambda passed on to the chosen composable.
    */
   public final Function2 content;
   /**
    * The changed bitmask captured when this lambda was built; it is passed on unchanged or ORed
    * with 1, depending on kind.
    */
   public final int changed;

   /**
    * The changed mask comes first and the kind second, so two int arguments in the wrong order
    * would select the wrong target.
    */
   public ComposeDispatcher(int changed, int kind, Function2 content) {
      this.kind = kind;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int kind = this.kind;
      Composer composer = (Composer) p1;
      // In the forwarding kinds, unboxing this Integer throws NullPointerException if p2 is null.
      // Kinds 1, 5 and default never read it.
      Integer integer = (Integer) p2;
      switch (kind) {
         case 0: {
            int intValue = integer;
            return BasicSecureTextFieldKt.d(content, changed, composer, intValue);
         }
         case 1: {
            // ORs 1 into the captured mask and passes it through updateChangedFlags before
            // rendering, so ContentFrame gets an adjusted mask rather than the raw one.
            ContentFrame.render(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), content);
            return Unit.INSTANCE;
         }
         case 2: {
            int intValue = integer;
            return DefaultTextContextMenuDropdownProvider_androidKt.h(content, changed, composer, intValue);
         }
         case 3: {
            int intValue = integer;
            return EffectsKt.a(content, changed, composer, intValue);
         }
         case 4: {
            int intValue = integer;
            return InspectableKt.a(content, changed, composer, intValue);
         }
         case 5: {
            // Same adjustment as kind 1, applied for PopupElevationNode.
            PopupElevationNode.render(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), content);
            return Unit.INSTANCE;
         }
         case 6: {
            int intValue = integer;
            return MaterialTheme_androidKt.a(content, changed, composer, intValue);
         }
         case 7: {
            int intValue = integer;
            return SelectionContainerKt.j(content, changed, composer, intValue);
         }
         case 8: {
            int intValue = integer;
            return SnackbarKt.f(content, changed, composer, intValue);
         }
         // Catches every kind other than 0 to 8, including negative ones, so an unexpected code
         // renders ContentSurface instead of failing.
         default: {
            ContentSurface.render(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), content);
            return Unit.INSTANCE;
         }
      }
   }
}
