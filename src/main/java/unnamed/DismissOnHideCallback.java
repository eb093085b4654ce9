/*
 * Side-sheet callback that cancels the given SideSheetDialog once the sheet reports the hidden
 * state; it ignores slide progress, and other states leave the dialog open.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetCallback;
import com.google.android.material.sidesheet.SideSheetDialog;

public final class DismissOnHideCallback extends SideSheetCallback {
    public final SideSheetDialog dialog;

    public DismissOnHideCallback(SideSheetDialog sideSheetDialog) {
        this.dialog = sideSheetDialog;
    }

    @Override
    public final void onSlide(View view, float f) {
    }

    @Override
    public final void onStateChanged(View view, int i) {
        // 5 is the hidden state
        if (i == 5) {
            this.dialog.cancel();
        }
    }
}
