/*
 * Adapts an order constructor controller to a two-argument Kotlin function. Kind 0 forwards two
 * strings to onTextEntered, and any other kind forwards a string and a Date to onDateSelected.
 */
package unnamed;

import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorEpoxyController;

import java.util.Date;

import kotlin.jvm.functions.Function2;

public final class OrderConstructorEpoxyFunction implements Function2 {
    public final int kind;
    public final OrderConstructorEpoxyController controller;

    public OrderConstructorEpoxyFunction(OrderConstructorEpoxyController orderConstructorEpoxyController, int i) {
        this.kind = i;
        this.controller = orderConstructorEpoxyController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast to the types of the chosen branch, so passing other types throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return OrderConstructorEpoxyController.onTextEntered(this.controller, (String) obj, (String) obj2);
            default:
                return OrderConstructorEpoxyController.onDateSelected(this.controller, (String) obj, (Date) obj2);
        }
    }
}
