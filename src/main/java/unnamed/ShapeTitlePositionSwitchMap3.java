/*
 * Lookup table from ShapeTitlePosition ordinals to case numbers: MiddleLeft gives 1, MiddleCenter
 * gives 2 and MiddleRight gives 3, and every other constant keeps 0.
 */
package unnamed;

import com.zalveria.android.model.enums.ShapeTitlePosition;

public abstract class ShapeTitlePositionSwitchMap3 {
    public static final int[] $SwitchMap$com$zalveria$android$model$enums$ShapeTitlePosition;

    static {
        int[] positions = new int[ShapeTitlePosition.values().length];
        // Each assignment is guarded on its own, so a constant missing at run time raises
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            positions[ShapeTitlePosition.MiddleLeft.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            positions[ShapeTitlePosition.MiddleCenter.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            positions[ShapeTitlePosition.MiddleRight.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$zalveria$android$model$enums$ShapeTitlePosition = positions;
    }
}
