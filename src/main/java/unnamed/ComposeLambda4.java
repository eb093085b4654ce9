/*
 * Packs three Compose content lambdas into one Function2 class. The type field picks which static
 * helper invoke forwards to, passing the stored long and two objects plus the composer and changed
 * flags the runtime supplies.
 */
package unnamed;

import androidx.compose.material.SnackbarData;
import androidx.compose.material.SnackbarKt;
import androidx.compose.material.TextFieldImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposeLambda4 implements Function2 {
   public final int type;
   public final long value;
   public final Object first;
   public final Object second;

   public ComposeLambda4(int type, long value, Object first, Object second) {
      this.type = type;
      this.value = value;
      this.first = first;
      this.second = second;
   }

   /**
    * Shortcut for type 0, so invoke goes to TextFieldImplKt.b.
    */
   public ComposeLambda4(Float first, Function2 second, long value) {
      this.type = 0;
      this.first = first;
      this.second = second;
      this.value = value;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.type) {
         case 0:
            return TextFieldImplKt.b(this.value, (Float)this.first, (Function2)this.second, (Composer)composer, (Integer)changed);
         case 1:
            return TextFieldImplKt.c(this.value, (Float)this.first, (Function2)this.second, (Composer)composer, (Integer)changed);
         // Any type other than 0 or 1 lands here, so first must be a SnackbarData and second a
         // String, or the casts throw ClassCastException.
         default:
            return SnackbarKt.d(this.value, (SnackbarData)this.first, (String)this.second, (Composer)composer, (Integer)changed);
      }
   }
}
