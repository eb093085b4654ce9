/*
 * Click listener for the options of a paywall bottom sheet. It reports the choice to the presenter
 * and then dismisses the dialog. Modes 0, 2 and 6 pass true to handleDelayedResult. Modes 4 and 5
 * call dismissDelayed. Modes 1, 3 and any other value pass false.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final PaywallPresenter presenter;
    public final BottomSheetDialog dialog;

    public DialogOptionClickListener(PaywallPresenter paywallPresenter, BottomSheetDialog bottomSheetDialog, int i) {
        this.mode = i;
        this.presenter = paywallPresenter;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // In every branch the presenter is called first and the dialog is dismissed
                // second.
                this.presenter.handleDelayedResult(true);
                this.dialog.dismiss();
                return;
            case 1:
                this.presenter.handleDelayedResult(false);
                this.dialog.dismiss();
                return;
            case 2:
                this.presenter.handleDelayedResult(true);
                this.dialog.dismiss();
                return;
            case 3:
                this.presenter.handleDelayedResult(false);
                this.dialog.dismiss();
                return;
            case 4:
                this.presenter.dismissDelayed();
                this.dialog.dismiss();
                return;
            case 5:
                this.presenter.dismissDelayed();
                this.dialog.dismiss();
                return;
            case 6:
                this.presenter.handleDelayedResult(true);
                this.dialog.dismiss();
                return;
            default:
                this.presenter.handleDelayedResult(false);
                this.dialog.dismiss();
                return;
        }
    }
}
