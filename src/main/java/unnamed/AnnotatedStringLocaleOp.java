/*
 * Adapts one of four AnnotatedStringKt helpers into a three-argument function over a string and a
 * start and end index, all bound to one LocaleList; the operation code fixed at construction
 * chooses the helper.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedStringKt;
import androidx.compose.ui.text.intl.LocaleList;

import kotlin.jvm.functions.Function3;

public final class AnnotatedStringLocaleOp implements Function3 {
   public final LocaleList localeList;
   public final int operation;

   public AnnotatedStringLocaleOp(int operation, LocaleList localeList) {
      this.operation = operation;
      this.localeList = localeList;
   }

   @Override
   public final Object invoke(Object text, Object start, Object end) {
      // Codes 0, 1 and 2 map to d, a and b; every other code, negative ones included, falls
      // through to c.
      int operation = this.operation;
      String string = (String)text;
      int startIndex = (Integer)start;
      int endIndex = (Integer)end;
      switch (operation) {
         case 0:
            return AnnotatedStringKt.d(this.localeList, string, startIndex, endIndex);
         case 1:
            return AnnotatedStringKt.a(this.localeList, string, startIndex, endIndex);
         case 2:
            return AnnotatedStringKt.b(this.localeList, string, startIndex, endIndex);
         default:
            return AnnotatedStringKt.c(this.localeList, string, startIndex, endIndex);
      }
   }
}
