/*
 * Builds two lookup tables that map enum ordinals to case numbers starting at 1. The twelve
 * Timeframe constants run from M1 as 1 up to Mn as 12. For TriggerType, only Crossing is set, to
 * 1.
 */
package unnamed;

import com.zalveria.android.model.enums.Timeframe;

public abstract class TimeframeSwitchMap {
    public static final int[] $SwitchMap$com$zalveria$android$model$enums$Timeframe;
    public static final int[] $SwitchMap$unnamed$TriggerType;

    static {
        // The table is sized from the enum's values at runtime, so unlisted constants read 0. The
        // try blocks keep a constant that is missing at runtime from stopping the rest of the
        // table, or the class, from loading.
        int[] is = new int[Timeframe.values().length];
        try {
            is[Timeframe.M1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Timeframe.M5.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Timeframe.M10.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Timeframe.M15.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[Timeframe.M30.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[Timeframe.H1.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[Timeframe.H4.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[Timeframe.D1.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[Timeframe.D4.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[Timeframe.W1.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[Timeframe.W2.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[Timeframe.Mn.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalveria$android$model$enums$Timeframe = is;
        // Every TriggerType other than Crossing maps to 0, so a lookup can only tell Crossing
        // apart from everything else.
        int[] is1 = new int[TriggerType.values().length];
        try {
            is1[TriggerType.Crossing.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TriggerType = is1;
    }
}
