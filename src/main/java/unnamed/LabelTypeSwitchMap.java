/*
 * Builds a table from each LabelType ordinal to a case number from 1 to 6, for switch statements
 * on LabelType. Ordinals that no try block fills keep the value 0.
 */
package unnamed;

import com.zalveria.android.model.enums.LabelType;

/** A class containing a switch map of {@link LabelType}. */
public abstract class LabelTypeSwitchMap {

  public static final int[] $SwitchMap$com$zalveria$android$model$enums$LabelType;

  static {
    // Sized from the enum's runtime values, so any ordinal indexes inside the array, and unlisted
    // constants read as 0.
    int[] map = new int[LabelType.values().length];
    // a constant missing at runtime is skipped
    try {
      map[LabelType.Alert.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[LabelType.Order.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[LabelType.PositionLong.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[LabelType.PositionShort.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[LabelType.Ticker.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      map[LabelType.Highlight.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$zalveria$android$model$enums$LabelType = map;
  }
}
