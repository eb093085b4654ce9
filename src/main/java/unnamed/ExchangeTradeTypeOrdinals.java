/*
 * Builds a table indexed by ExchangeTradeType ordinal that maps Ask to 1 and Bid to 2, leaving any
 * other slot 0.
 */
package unnamed;

import com.zalveria.android.model.ExchangeTradeType;

public abstract class ExchangeTradeTypeOrdinals {
    public static final int[] $SwitchMap$com$zalveria$android$model$ExchangeTradeType;

    static {
        int[] is = new int[ExchangeTradeType.values().length];
        // Catching NoSuchFieldError means a constant missing at run time only leaves its entry
        // unset instead of failing class loading.
        try {
            is[ExchangeTradeType.Ask.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ExchangeTradeType.Bid.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalveria$android$model$ExchangeTradeType = is;
    }
}
