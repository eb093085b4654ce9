/*
 * Maps each ShapeTitlePosition ordinal to a case number from 1 to 6, TopLeft through BottomRight
 * in the order listed, giving a switch over the enum fixed labels. Referencing a constant that is
 * missing at run time raises NoSuchFieldError. That error is caught, so the other entries are
 * still filled and unmapped ordinals stay 0.
 */
package unnamed;

import com.zalveria.android.model.enums.ShapeTitlePosition;

public abstract class ShapeTitlePositionSwitchMap2 {

    public static final int[] $SwitchMap$com$zalveria$android$model$enums$ShapeTitlePosition;

    static {

        int[] map = new int[ShapeTitlePosition.values().length];

        try {

            map[ShapeTitlePosition.TopLeft.ordinal()] = 1;

        } catch (NoSuchFieldError e) {}

        try {

            map[ShapeTitlePosition.BottomLeft.ordinal()] = 2;

        } catch (NoSuchFieldError e) {}

        try {

            map[ShapeTitlePosition.TopCenter.ordinal()] = 3;

        } catch (NoSuchFieldError e) {}

        try {

            map[ShapeTitlePosition.BottomCenter.ordinal()] = 4;

        } catch (NoSuchFieldError e) {}

        try {

            map[ShapeTitlePosition.TopRight.ordinal()] = 5;

        } catch (NoSuchFieldError e) {}

        try {

            map[ShapeTitlePosition.BottomRight.ordinal()] = 6;

        } catch (NoSuchFieldError e) {}

        $SwitchMap$com$zalveria$android$model$enums$ShapeTitlePosition = map;

    }
}
