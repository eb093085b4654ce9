/*
 * Holds two static constants: a value named "coin" and a Koin module built by ColorUtils2.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class CoinConstants {
    public static final ValueWrapper2 coinId = ColorUtils2.named("coin");
    public static final Module coinFactory = ColorUtils2.module(new SwitchingFunction1(23));
}
