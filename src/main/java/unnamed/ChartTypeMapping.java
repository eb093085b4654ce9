/*
 * Builds a lookup table, once at class load, from ChartType ordinal to case number: Bar 1, Candle
 * 2, Heikin 3, Hollow 4.
 */
package unnamed;

import com.zalveria.android.model.enums.ChartType;

public abstract class ChartTypeMapping {
    // Maps ChartType ordinals to switch case indexes.
    public static final int[] $SwitchMap$com$zalveria$android$model$enums$ChartType;

    static {
        int[] ordinals = new int[ChartType.values().length];
        // Each store has its own try, so a constant missing at run time only leaves its slot at 0.
        // Any ordinal not assigned here also reads 0.
        try {
            ordinals[ChartType.Bar.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ChartType.Candle.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ChartType.Heikin.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ChartType.Hollow.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zalveria$android$model$enums$ChartType = ordinals;
    }
}
