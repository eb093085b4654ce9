/*
 * Handles a tap on an entry in a bottom-sheet dialog. The entry's position picks an element of
 * SortOrder.ALL, which is handed to the onSelected callback, and then the dialog is dismissed.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalveria.android.feature.account.details.presentation.BalanceDetailsFragment;

import kotlin.jvm.functions.Function1;

public final class BalanceDetailsDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int position;
    public final int variant;
    public final Function1 onSelected;

    /**
     * Parameters arrive in a different order from the fields: callback, position, dialog, variant.
     * Callers must follow this signature rather than the field layout.
     */
    public BalanceDetailsDialogClickListener(Function1 onSelected, int position, BottomSheetDialog dialog, int variant) {
        this.variant = variant;
        this.onSelected = onSelected;
        this.position = position;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        AppCompatDialog appCompatDialog = this.dialog;
        int position = this.position;
        Function1 onSelected = this.onSelected;
        // Both branches do the same work, so the variant value does not change what a click does.
        switch (variant) {
            case 0: {
                BalanceDetailsCompanion companion = BalanceDetailsFragment.Companion;
                // position must be a valid index into SortOrder.ALL. The callback runs before
                // dismiss is called.
                onSelected.invoke(SortOrder.ALL.get(position));
                appCompatDialog.dismiss();
                return;
            }
            default: {
                BalanceDetailsCompanion companion = BalanceDetailsFragment.Companion;
                onSelected.invoke(SortOrder.ALL.get(position));
                appCompatDialog.dismiss();
                return;
            }
        }
    }
}
