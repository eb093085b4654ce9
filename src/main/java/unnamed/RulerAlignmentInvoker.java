/*
 * Adapts a pair of RulerAlignmentKt functions to a three-argument Kotlin function of scope,
 * measurable and constraints, with a fixed RectRulers bound in. Mode 0 calls e and any other mode
 * calls a, so one class serves both. The arguments are cast, and an argument of the wrong type
 * throws ClassCastException.
 */
package unnamed;

import androidx.compose.foundation.layout.RulerAlignmentKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.RectRulers;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function3;

public final class RulerAlignmentInvoker implements Function3 {
   public final int mode;
   public final RectRulers rulers;

   public RulerAlignmentInvoker(RectRulers rulers, int mode) {
      super();
      this.mode = mode;
      this.rulers = rulers;
   }

    @Override
    public final Object invoke(Object scope, Object measurable, Object constraints) {
       switch (this.mode) {
          case 0:
             Constraints firstConstraints = (Constraints)constraints;
             return RulerAlignmentKt.e(this.rulers, (MeasureScope)scope, (Measurable)measurable, firstConstraints);
          default:
             Constraints otherConstraints = (Constraints)constraints;
             return RulerAlignmentKt.a(this.rulers, (MeasureScope)scope, (Measurable)measurable, otherConstraints);
            }
        }
    }
