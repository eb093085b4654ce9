/*
 * Stores the arguments of one of three calls and replays that call when invoked with a Composer:
 * kind 0 calls CoinListRow.Row, kind 1 calls PaywallExpScreenKt.StepCard, and kind 2 calls
 * TimePickerDialogDefaults.a. Each constructor fixes kind, and the same four fields carry
 * different arguments for each kind, so the field names only fit some branches.
 */
package unnamed;

import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaAdapter2 implements Function2 {
   public final int kind;
   public final int intArg;
   public final Object firstArg;
   public final Object secondArg;
   public final int changedArg;
   public final int flagsArg;

   public ComposeLambdaAdapter2(int intArg, CharSequence label, Color color, int changed, int flags) {
      this.kind = 0;
      this.intArg = intArg;
      this.firstArg = label;
      this.secondArg = color;
      this.changedArg = changed;
      this.flagsArg = flags;
   }

   /**
    * For this kind, changedArg is handed to StepCard as its second int, while flagsArg is the
    * value that gets bit 0 set for updateChangedFlags.
    */
   public ComposeLambdaAdapter2(int intArg, int changed, int flags, String tag, String firstArg) {
      this.kind = 1;
      this.intArg = intArg;
      this.changedArg = changed;
      this.firstArg = tag;
      this.secondArg = firstArg;
      this.flagsArg = flags;
   }

   /**
    * The flags parameter lands in changedArg and changed lands in flagsArg. invoke passes them to
    * TimePickerDialogDefaults.a in that field order.
    */
   public ComposeLambdaAdapter2(TimePickerDialogDefaults receiver, int intValue, Modifier parameter2, int flags, int changed) {
      this.kind = 2;
      this.firstArg = receiver;
      this.intArg = intValue;
      this.secondArg = parameter2;
      this.changedArg = flags;
      this.flagsArg = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Object result;
      switch (this.kind) {
         case 0:
            CharSequence label = (CharSequence)this.firstArg;
            Color color = (Color)this.secondArg;
            Composer rowComposer = (Composer)composerArg;
            ((Integer)changed).intValue();
            // Sets bit 0 before updating; for example, a stored 4 becomes 5. flagsArg goes to Row
            // untouched as its last argument.
            int rowFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedArg | 1);
            CoinListRow.Row(this.intArg, label, color, rowComposer, rowFlags, this.flagsArg);
            result = Unit.INSTANCE;
            break;
         case 1:
            String tag = (String)this.firstArg;
            String text = (String)this.secondArg;
            Composer cardComposer = (Composer)composerArg;
            ((Integer)changed).intValue();
            int cardFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsArg | 1);
            PaywallExpScreenKt.StepCard(this.intArg, this.changedArg, tag, text, cardComposer, cardFlags);
            result = Unit.INSTANCE;
            break;
         default:
            TimePickerDialogDefaults defaults = (TimePickerDialogDefaults)this.firstArg;
            Modifier modifier = (Modifier)this.secondArg;
            Composer dialogComposer = (Composer)composerArg;
            // Unlike the other two kinds, the incoming changed value is passed on as it is, and
            // the result is whatever the call returns instead of Unit.
            int changedValue = (Integer)changed;
            result = TimePickerDialogDefaults.a(defaults, this.intArg, modifier, this.changedArg, this.flagsArg, dialogComposer, changedValue);
      }

      return result;
   }
}
