/*
 * Maps each OrderSide constant's ordinal to a case number: 1 for Buy, 2 for Sell and 0 for any
 * other constant. Each assignment catches NoSuchFieldError, so a constant that is absent at run
 * time leaves its slot at 0 instead of failing class initialization.
 */
package unnamed;

import com.zalveria.android.model.enums.OrderSide;

public abstract class OrderSideSwitchMap {
    public static final int[] $SwitchMap$com$zalveria$android$model$enums$OrderSide;

    static {
        int[] iArr = new int[OrderSide.values().length];
        try {
            iArr[OrderSide.Buy.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[OrderSide.Sell.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalveria$android$model$enums$OrderSide = iArr;
    }
}
