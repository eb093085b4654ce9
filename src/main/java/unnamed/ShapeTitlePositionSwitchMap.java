/*
 * Lookup from each ShapeTitlePosition ordinal to the case number used by switch statements:
 * TopLeft maps to 1 and BottomRight to 6.
 */
package unnamed;

import com.zalveria.android.model.enums.ShapeTitlePosition;

public abstract class ShapeTitlePositionSwitchMap {
    public static final int[] $SwitchMap$com$zalveria$android$model$enums$ShapeTitlePosition;

    static {
        // Sized to the enum's constant count, so any constant not listed below maps to 0.
        int[] map = new int[ShapeTitlePosition.values().length];
        // Each entry has its own try block, so a constant missing at run time, which throws
        // NoSuchFieldError, skips only that entry.
        try {
            map[ShapeTitlePosition.TopLeft.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ShapeTitlePosition.BottomLeft.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ShapeTitlePosition.TopCenter.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ShapeTitlePosition.BottomCenter.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ShapeTitlePosition.TopRight.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ShapeTitlePosition.BottomRight.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$zalveria$android$model$enums$ShapeTitlePosition = map;
    }
}
