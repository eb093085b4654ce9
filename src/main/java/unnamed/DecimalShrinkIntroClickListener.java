/*
 * Click listener for the decimal-shrink intro bottom sheet whose action depends on the position
 * fixed at construction. Position 0 opens PreferencesActivity with an explicit Intent built from
 * the fragment's context, then dismisses the sheet. Every other position only dismisses it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalveria.android.feature.decimal.presentation.DecimalShrinkIntroBottomSheetDialogFragment;
import com.zalveria.android.preferences.PreferencesActivity;

public final class DecimalShrinkIntroClickListener implements View.OnClickListener {
    public final int position;
    public final DecimalShrinkIntroBottomSheetDialogFragment fragment;

    public DecimalShrinkIntroClickListener(
            DecimalShrinkIntroBottomSheetDialogFragment fragment,
            int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int position = this.position;
        DecimalShrinkIntroBottomSheetDialogFragment fragment = this.fragment;
        switch (position) {
            case 0: {
                int initialState = PreferencesActivity.INITIAL_STATE;
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this branch must run while the sheet is still shown.
                Context context = fragment.requireContext();

                fragment.startActivity(new Intent(context, PreferencesActivity.class));
                fragment.dismiss();
                return;
            }
            default: {
                fragment.dismiss();
            }
        }
    }
}
