/*
 * Click handler whose action code picks the behavior: 0 shows the balance and 1 hides it through
 * the balance storage held lazily by the presenter's view model, and any other code shows an error
 * dialog for the presenter's stored error.
 */
package unnamed;

import android.view.View;

import com.zalveria.android.feature.account.core.data.BalanceStorage;
import kotlin.Lazy;

public final class BalanceClickListener implements View.OnClickListener {
    public final BalanceRowPresenter target;
    public final int action;

    public BalanceClickListener(BalanceRowPresenter balanceModePresenter, int action) {
        this.action = action;
        this.target = balanceModePresenter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // getValue on the Kotlin Lazy creates the storage on first access and returns that
            // same instance afterwards.
            case 0:
                ((BalanceStorage) ((Lazy) this.target.balanceRowViewModel.stateHolder.balanceStorage).getValue()).setBalanceVisible(true);
                return;
            case 1:
                ((BalanceStorage) ((Lazy) this.target.balanceRowViewModel.stateHolder.balanceStorage).getValue()).setBalanceVisible(false);
                return;
            default: {
                BalanceRowPresenter presenter = this.target;
                Throwable exception = presenter.error;
                // With no stored error the click does nothing.
                if (exception != null) {
                    ActivityNavigator.showErrorDialog(presenter.context, exception);
                }
                return;
            }
        }
    }
}
