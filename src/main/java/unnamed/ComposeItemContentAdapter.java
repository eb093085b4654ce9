/*
 * Adapts three different call shapes to one Function3, picking the target by kind. Kind 0 forwards
 * to LazyGridIntervalContent.c, kind 1 to LazyListIntervalContent.a, and any other kind to
 * AdvAlertEditEpoxyController.onConstantPercentChanged. owner and the three arguments are cast to
 * the types that branch expects, and index is passed through unchanged.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditEpoxyController;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ComposeItemContentAdapter implements Function3 {
   /**
    * Chooses the branch in invoke, and so fixes how owner and the arguments must be typed. For
    * example, kind 2 and kind 7 both take the controller branch.
    */
   public final int kind;
   public final Object owner;
   public final int index;

   public ComposeItemContentAdapter(Object owner, int index, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      Object result;
      switch (this.kind) {
         case 0:
            Function4 gridContent = (Function4)this.owner;
            LazyGridItemScope gridScope = (LazyGridItemScope)first;
            Composer gridComposer = (Composer)second;
            // Unboxing throws NullPointerException for a null third argument. A kind that does not
            // match owner's real type fails with ClassCastException at the cast above.
            int gridChanged = (Integer)third;
            result = LazyGridIntervalContent.c(gridContent, this.index, gridScope, gridComposer, gridChanged);
            break;
         case 1:
            Function4 listContent = (Function4)this.owner;
            LazyItemScope listScope = (LazyItemScope)first;
            Composer listComposer = (Composer)second;
            int listChanged = (Integer)third;
            result = LazyListIntervalContent.a(listContent, this.index, listScope, listComposer, listChanged);
            break;
         default:
            AdvAlertEditEpoxyController controller = (AdvAlertEditEpoxyController)this.owner;
            String key = (String)first;
            BigDecimal value = (BigDecimal)second;
            BigDecimal otherValue = (BigDecimal)third;
            result = AdvAlertEditEpoxyController.onConstantPercentChanged(controller, this.index, key, value, otherValue);
      }

      return result;
   }
}
