/*
 * Function1 adapter that holds an alert indicator controller and one float parameter, and passes
 * the string it is invoked with to one of two static controller handlers chosen by kind.
 */
package unnamed;

import com.zalveria.android.feature.alert.advanced.presentation.indicator.AlertIndicatorParametersEpoxyController;
import com.zalveria.android.network.websocket.entity.dto.NullableFloatIndicatorParameter;

import kotlin.jvm.functions.Function1;

public final class IndicatorParameterFilter implements Function1 {
    /**
     * 0 selects the text-changed handler; every other value selects the text-entered handler.
     */
    public final int kind;
    public final AlertIndicatorParametersEpoxyController controller;
    public final NullableFloatIndicatorParameter parameter;

    public IndicatorParameterFilter(AlertIndicatorParametersEpoxyController controller, NullableFloatIndicatorParameter parameter, int i) {
        this.kind = i;
        this.controller = controller;
        this.parameter = parameter;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return AlertIndicatorParametersEpoxyController.onParameterTextChanged(this.controller, this.parameter, (String) p1);
            default:
                return AlertIndicatorParametersEpoxyController.onParameterTextEntered(this.controller, this.parameter, (String) p1);
        }
    }
}
