/*
 * Chains the steps of adding an indicator from the add-indicator sheet, with kind choosing the
 * step. Kind 1 stores a kind 0 action in the fragment's adapter field and asks the popup presenter
 * for access with false, continuing with kind 2. Kind 0 asks with true and continues with kind 3.
 * Kind 2 adds the indicator and dismisses the sheet, while kind 3 or any other value adds it and
 * clears the stored action.
 */
package unnamed;

import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment;
import com.zalveria.android.util.analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndicatorSaveAction implements Function0 {
    public final AddIndicatorBottomSheetDialogFragment fragment;
    public final IndicatorItem model;
    public final int kind;

    public IndicatorSaveAction(AddIndicatorBottomSheetDialogFragment addIndicatorBottomSheetDialogFragment, IndicatorItem indicatorItem, int i) {
        this.kind = i;
        this.fragment = addIndicatorBottomSheetDialogFragment;
        this.model = indicatorItem;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                IndicatorAccessPresenter indicatorAccessPresenter = this.fragment.popup;
                // With no popup presenter, kinds 0 and 1 request nothing, so nothing is added;
                // kind 1 still leaves its stored action in place.
                if (indicatorAccessPresenter != null) {
                    indicatorAccessPresenter.requestAccess(this.model.model, Analytics.Screen.AddIndicator, true, new IndicatorSaveAction(this.fragment, this.model, 3));
                    break;
                }
                break;
            case 1:
                this.fragment.adapter = new IndicatorSaveAction(this.fragment, this.model, 0);
                IndicatorAccessPresenter indicatorAccessPresenter2 = this.fragment.popup;
                if (indicatorAccessPresenter2 != null) {
                    indicatorAccessPresenter2.requestAccess(this.model.model, Analytics.Screen.AddIndicator, false, new IndicatorSaveAction(this.fragment, this.model, 2));
                    break;
                }
                break;
            case 2:
                this.fragment.getViewModel().addIndicator(this.model.model);
                this.fragment.dismiss();
                break;
            default:
                this.fragment.getViewModel().addIndicator(this.model.model);
                this.fragment.adapter = null;
                break;
        }
        return Unit.INSTANCE;
    }
}
