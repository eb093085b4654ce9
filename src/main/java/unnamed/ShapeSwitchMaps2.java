/*
 * Builds lookup tables indexed by enum ordinal: the six ShapeTitlePosition constants map to 1
 * through 6, and TitleAlignment.Start maps to 1, while every other slot stays 0. Each entry is
 * guarded by catching NoSuchFieldError, so a constant missing at run time leaves its slot at 0
 * instead of failing class initialization.
 */
package unnamed;

import com.zalveria.android.model.enums.ShapeTitlePosition;

public abstract class ShapeSwitchMaps2 {
   public static final int[] $SwitchMap$com$zalveria$android$model$enums$ShapeTitlePosition;
   public static final int[] $SwitchMap$unnamed$TitleAlignment;

   static {
      int[] enumArr = new int[ShapeTitlePosition.values().length];
      try {
         enumArr[ShapeTitlePosition.TopLeft.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         enumArr[ShapeTitlePosition.BottomLeft.ordinal()] = 2;
      } catch (NoSuchFieldError e2) {
      }
      try {
         enumArr[ShapeTitlePosition.TopCenter.ordinal()] = 3;
      } catch (NoSuchFieldError e3) {
      }
      try {
         enumArr[ShapeTitlePosition.BottomCenter.ordinal()] = 4;
      } catch (NoSuchFieldError e4) {
      }
      try {
         enumArr[ShapeTitlePosition.TopRight.ordinal()] = 5;
      } catch (NoSuchFieldError e5) {
      }
      try {
         enumArr[ShapeTitlePosition.BottomRight.ordinal()] = 6;
      } catch (NoSuchFieldError e6) {
      }
      $SwitchMap$com$zalveria$android$model$enums$ShapeTitlePosition = enumArr;
      int[] alignmentArr = new int[TitleAlignment.values().length];
      try {
         alignmentArr[TitleAlignment.Start.ordinal()] = 1;
      } catch (NoSuchFieldError e7) {
      }
      $SwitchMap$unnamed$TitleAlignment = alignmentArr;
   }
}
