/*
 * Turns a DynamicScheme into one dynamic color of a stored MaterialDynamicColors instance, for use
 * wherever a java.util.function.Function is expected. apply calls the static accessor that kind
 * selects and passes the colors instance first. andThen and compose come from the Function$_CC
 * default helpers.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
   public final MaterialDynamicColors colors;
   public final int kind;

   public DynamicColorFunction2(MaterialDynamicColors colors, int kind) {
      this.kind = kind;
      this.colors = colors;
   }

   @Override
   public Function andThen(Function after) {
      // Delegates to the desugared default, so the combined function runs this apply first and
      // then after.
      return Function$_CC.$default$andThen(this, after);
   }

   /**
    * Every branch casts its argument to DynamicScheme, so any other input fails with
    * ClassCastException.
    */
   @Override
   public final Object apply(Object scheme) {
      // kind selects which dynamic color of the scheme is returned
      switch (this.kind) {
         case 0:
            return MaterialDynamicColors.e1(this.colors, (DynamicScheme)scheme);
         case 1:
            return MaterialDynamicColors.I(this.colors, (DynamicScheme)scheme);
         case 2:
            return MaterialDynamicColors.p1(this.colors, (DynamicScheme)scheme);
         case 3:
            return MaterialDynamicColors.u1(this.colors, (DynamicScheme)scheme);
         case 4:
            return MaterialDynamicColors.h(this.colors, (DynamicScheme)scheme);
         case 5:
            return MaterialDynamicColors.J1(this.colors, (DynamicScheme)scheme);
         case 6:
            return MaterialDynamicColors.B0(this.colors, (DynamicScheme)scheme);
         case 7:
            return MaterialDynamicColors.f1(this.colors, (DynamicScheme)scheme);
         case 8:
            return MaterialDynamicColors.t0(this.colors, (DynamicScheme)scheme);
         case 9:
            return MaterialDynamicColors.a(this.colors, (DynamicScheme)scheme);
         case 10:
            return MaterialDynamicColors.f(this.colors, (DynamicScheme)scheme);
         case 11:
            return MaterialDynamicColors.Q(this.colors, (DynamicScheme)scheme);
         case 12:
            return MaterialDynamicColors.z0(this.colors, (DynamicScheme)scheme);
         // Thirteen kinds, 0 through 12, have their own accessor. Any other value, negative ones
         // included, falls through to highestSurface.
         default:
            return this.colors.highestSurface((DynamicScheme)scheme);
      }
   }

   @Override
   public Function compose(Function before) {
      return Function$_CC.$default$compose(this, before);
   }
}
