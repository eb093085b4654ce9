/*
 * Maps each Source constant's ordinal to a case number: High is 1, Open 2, Close 3 and Low 4. Each
 * assignment is guarded on its own, so a constant missing at run time leaves only its own slot at
 * 0.
 */
package unnamed;

import com.zalveria.android.model.enums.Source;

public abstract class SourceSwitchMap {
    public static final int[] $SwitchMap$com$zalveria$android$model$enums$Source;

    static {
        int[] is = new int[Source.values().length];
        try {
            is[Source.High.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Source.Open.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Source.Close.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Source.Low.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zalveria$android$model$enums$Source = is;
    }
}
