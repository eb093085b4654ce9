/*
 * Zero-argument callback that holds an editor controller and an item index. When invoked, it
 * routes to one of three static controller actions, chosen by the variant given at construction.
 */
package unnamed;

import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditEpoxyController;

import kotlin.jvm.functions.Function0;

public final class FormActionCallback implements Function0 {
    public final int variant;
    public final AdvAlertEditEpoxyController controller;
    public final int index;

    /**
     * Argument order differs from field order: the second argument is the index and the third is
     * the variant.
     */
    public FormActionCallback(AdvAlertEditEpoxyController advAlertEditEpoxyController, int i, int i2) {
        this.variant = i2;
        this.controller = advAlertEditEpoxyController;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 handles an operand click and 1 an indicator edit click; any other value, not
        // only 2, falls through to invoking the operand callback.
        switch (this.variant) {
            case 0:
                return AdvAlertEditEpoxyController.onOperandClick(this.controller, this.index);
            case 1:
                return AdvAlertEditEpoxyController.onIndicatorEditClick(this.controller, this.index);
            default:
                return AdvAlertEditEpoxyController.invokeOperandCallback(this.controller, this.index);
        }
    }
}
