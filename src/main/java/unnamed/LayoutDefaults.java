package unnamed;

import androidx.compose.ui.unit.Constraints;

public abstract class LayoutDefaults {
    /**
     * Constraints fixed at width 0 and height 0, built once and shared.
     */
    public static final long zeroFixedConstraints = Constraints.Companion.fixed_JhjzzOo(0, 0);

    public static final ConstantProvider provider;

    static {
        // Reading the field makes sure LayoutConfig is initialized first.
        LayoutConfig config = LayoutConfig.DEFAULT;
        provider = new ConstantProvider();
    }
}
