/*
 * Builds at class load a lookup table from LineEnd position to switch case number: 1 for position
 * 0 and 2 for position 1. Slots that are not filled stay 0.
 */
package unnamed;

import com.zalveria.android.model.enums.LineCap;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$LineEnd;

    static {
        int[] lineEndMap = new int[LineEnd.values().length];
        // Each write sits in its own NoSuchFieldError handler, so a missing enum constant skips
        // only that entry.
        try {
            lineEndMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LineEnd start = LineEnd.START;
            lineEndMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] lineCapMap = new int[LineCap.values().length];
        try {
            lineCapMap[LineCap.Arrow.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lineCapMap[LineCap.Ray.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            lineCapMap[LineCap.Plain.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The published field holds the LineEnd table; the LineCap table built above is not kept.
        $SwitchMap$unnamed$LineEnd = lineEndMap;
    }
}
