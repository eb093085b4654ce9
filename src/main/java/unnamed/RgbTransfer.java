/*
 * Compose color-space DoubleFunction holding one double parameter. invoke passes the parameter and
 * the input to Rgb.c when kind is 0, and to Rgb.i for any other kind.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class RgbTransfer implements DoubleFunction {
   public final double parameter;
    public final int kind;

    @Override
    public final double invoke(double value) {
       switch(this.kind) {
           case 0:
               return Rgb.c(this.parameter, value);
           default:
               return Rgb.i(this.parameter, value);
       }
    }

    public RgbTransfer(double parameter, int kind) {
       this.kind = kind;
      this.parameter = parameter;
   }
}
