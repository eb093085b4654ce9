/*
 * Maps each PositionDirection ordinal to a switch case number: 1 for Up, 2 for Down, and 0 for any
 * other constant.
 */
package unnamed;

import com.zalveria.android.model.enums.PositionDirection;

public abstract class PositionDirectionMapping {
    public static final int[] $SwitchMap$com$zalveria$android$model$enums$PositionDirection;

    static {
        int[] map = new int[PositionDirection.values().length];
        // A NoSuchFieldError leaves that slot at 0 instead of failing class initialization.
        try {
            map[PositionDirection.Up.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[PositionDirection.Down.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$zalveria$android$model$enums$PositionDirection = map;
    }
}
