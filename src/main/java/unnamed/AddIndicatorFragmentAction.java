/*
 * Runs one of two no-argument actions for the add-indicator bottom sheet, picked by the mode given
 * at construction. Mode 0 runs the fragment's stored adapter action, if it has one, clears it and
 * returns Unit. Any other mode asks the fragment's navigator to go back and returns whether a
 * navigator was present.
 */
package unnamed;

import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddIndicatorFragmentAction implements Function0 {
    public final int mode;
    public final AddIndicatorBottomSheetDialogFragment fragment;

    public AddIndicatorFragmentAction(AddIndicatorBottomSheetDialogFragment addIndicatorBottomSheetDialogFragment, int i) {
        this.mode = i;
        this.fragment = addIndicatorBottomSheetDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                AddIndicatorBottomSheetDialogFragment fragment = this.fragment;
                IndicatorSaveAction indicatorSaveAction = fragment.adapter;
                if (indicatorSaveAction != null) {
                    indicatorSaveAction.invoke();
                }
                // The field is cleared even when it was already null, so a second call finds
                // nothing to run.
                fragment.adapter = null;
                return Unit.INSTANCE;
            default:
                BottomSheetContainer bottomSheetContainer = this.fragment.navigator;
                if (bottomSheetContainer != null) {
                    bottomSheetContainer.navigateBack();
                    return true;
                }
                return false;
        }
    }
}
