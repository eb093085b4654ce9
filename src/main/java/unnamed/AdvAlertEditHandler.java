/*
 * Passes one value from the advanced-alert edit screen to a static controller handler picked by
 * mode: 0 for a colour change, 1 for a timeframe choice, and any other value for copying a note.
 */
package unnamed;

import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditEpoxyController;
import com.zalveria.android.model.enums.Color;
import com.zalveria.android.model.enums.Timeframe;

import kotlin.jvm.functions.Function1;

public final class AdvAlertEditHandler implements Function1 {
    public final int mode;
    public final AdvAlertEditEpoxyController controller;

    public AdvAlertEditHandler(AdvAlertEditEpoxyController advAlertEditEpoxyController, int i) {
        this.mode = i;
        this.controller = advAlertEditEpoxyController;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each cast matches its mode, so a value of another type throws ClassCastException.
        switch (this.mode) {
            case 0:
                return AdvAlertEditEpoxyController.onColorChanged(this.controller, (Color) obj);
            case 1:
                return AdvAlertEditEpoxyController.onTimeframeSelected(this.controller, (Timeframe) obj);
            default:
                return AdvAlertEditEpoxyController.onNoteCopyClick(this.controller, (String) obj);
        }
    }
}
