/*
 * Maps each ExchangeType ordinal to a case number for switching: Cex gets 1 and every other
 * constant gets 0.
 */
package unnamed;

import com.zalveria.android.model.enums.ExchangeType;

public abstract class ExchangeTypeSwitch {
    public static final int[] $SwitchMap$com$zalveria$android$model$enums$ExchangeType;

    static {
        int[] ordinals = new int[ExchangeType.values().length];
        try {
            // A NoSuchFieldError raised when Cex is absent at runtime is swallowed, which leaves
            // every entry 0.
            ordinals[ExchangeType.Cex.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zalveria$android$model$enums$ExchangeType = ordinals;
    }
}
