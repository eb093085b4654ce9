/*
 * Zero-argument function bound to a ConfigModel. It returns the primary, secondary or tertiary
 * provided value, depending on selector.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FeatureGetterFunction implements Function0 {
    public final ConfigModel owner;
    public final int selector;

    public FeatureGetterFunction(ConfigModel owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any selector other than 0 or 1 yields the tertiary value.
        switch (this.selector) {
            case 0:
                return ConfigModel.providePrimary(this.owner);
            case 1:
                return ConfigModel.provideSecondary(this.owner);
            default:
                return ConfigModel.provideTertiary(this.owner);
        }
    }
}
