/*
 * Adapts one of three controller handlers to a single-argument Kotlin function, chosen by kind: 0
 * calls onFieldCopied, 1 calls onDecimalFieldCopied, and any other value calls onDateCleared, each
 * with the stored controller and the argument.
 */
package unnamed;

import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorEpoxyController;

import kotlin.jvm.functions.Function1;

public final class OrderControllerCallback implements Function1 {
    public final OrderConstructorEpoxyController controller;
    public final int kind;

    public OrderControllerCallback(OrderConstructorEpoxyController orderConstructorEpoxyController, int kind) {
        this.kind = kind;
        this.controller = orderConstructorEpoxyController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to String, so invoking with another type throws
                // ClassCastException. The handler's result is returned unchanged.
                return OrderConstructorEpoxyController.onFieldCopied(this.controller, (String) obj);
            case 1:
                return OrderConstructorEpoxyController.onDecimalFieldCopied(this.controller, (String) obj);
            default:
                return OrderConstructorEpoxyController.onDateCleared(this.controller, (String) obj);
        }
    }
}
