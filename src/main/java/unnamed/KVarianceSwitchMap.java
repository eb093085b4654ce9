/*
 * Maps the ordinal of each KVariance constant to a case number: INVARIANT to 1, IN to 2 and OUT to
 * 3.
 */
package unnamed;

import kotlin.reflect.KVariance;

public abstract class KVarianceSwitchMap {
    public static final int[] $SwitchMap$kotlin$reflect$KVariance;

    static {
        int[] is = new int[KVariance.values().length];
        // If a constant is missing at runtime, its NoSuchFieldError is swallowed and that slot
        // stays 0, so loading the class does not fail.
        try {
            is[KVariance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[KVariance.IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[KVariance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$KVariance = is;
    }
}
