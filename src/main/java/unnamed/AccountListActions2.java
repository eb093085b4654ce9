/*
 * Runs one account-list screen action chosen by switchIndex and always returns Unit.INSTANCE.
 * Indexes 0 and 1 run the fragment's pending navigationHelper action, if there is one, and then
 * clear it. Indexes 2 and 3 ask the pieChartController for an AddAccount access check and hand it
 * a new instance with index 1 or 0 as the callback. Index 4 slides the host's FAB out, and 5 or
 * any other value slides it in, in both cases only while the fragment is resumed and has a host.
 */
package unnamed;

import com.zalveria.android.feature.account.list.presentation.AccountListFragment;
import com.zalveria.android.ui.main.BottomNavFragment;
import com.zalveria.android.util.analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountListActions2 implements Function0 {
    /**
     * Selects the branch in invoke; values outside 0 to 5 behave like 5.
     */
    public final int switchIndex;
    public final AccountListFragment fragment;

    public AccountListActions2(AccountListFragment accountListFragment, int i) {
        this.switchIndex = i;
        this.fragment = accountListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                AccountListFragment accountListFragment = this.fragment;
                AccountListActions pendingAction = accountListFragment.navigationHelper;
                if (pendingAction != null) {
                    pendingAction.invoke();
                }
                // Cleared after running, so a second invocation finds null and does nothing.
                accountListFragment.navigationHelper = null;
                return Unit.INSTANCE;
            case 1:
                AccountListFragment accountListFragment2 = this.fragment;
                AccountListActions pendingAction2 = accountListFragment2.navigationHelper;
                if (pendingAction2 != null) {
                    pendingAction2.invoke();
                }
                accountListFragment2.navigationHelper = null;
                return Unit.INSTANCE;
            case 2:
                AccountListFragment accountListFragment3 = this.fragment;
                IndicatorAccessPresenter presenter = accountListFragment3.pieChartController;
                if (presenter != null) {
                    // The callback is this class at index 1, which runs and clears the pending
                    // navigation action; case 3 does the same with index 0.
                    presenter.checkAccess(Analytics.Screen.AddAccount, true, new AccountListActions2(accountListFragment3, 1));
                }
                return Unit.INSTANCE;
            case 3:
                AccountListFragment accountListFragment4 = this.fragment;
                IndicatorAccessPresenter presenter2 = accountListFragment4.pieChartController;
                if (presenter2 != null) {
                    presenter2.checkAccess(Analytics.Screen.AddAccount, true, new AccountListActions2(accountListFragment4, 0));
                }
                return Unit.INSTANCE;
            case 4:
                AccountListFragment accountListFragment5 = this.fragment;
                // Checked so that nothing is animated unless the fragment is in the resumed state.
                if (accountListFragment5.isResumed()) {
                    BottomNavHost host = accountListFragment5.bottomNavHost;
                    if (host != null) {
                        ((BottomNavFragment) host).slideFabOut();
                    }
                }
                return Unit.INSTANCE;
            case 5:
                AccountListFragment accountListFragment6 = this.fragment;
                if (accountListFragment6.isResumed()) {
                    BottomNavHost host2 = accountListFragment6.bottomNavHost;
                    if (host2 != null) {
                        ((BottomNavFragment) host2).slideFabIn();
                    }
                }
                return Unit.INSTANCE;
            // The default branch duplicates case 5.
            default:
                AccountListFragment accountListFragment7 = this.fragment;
                if (accountListFragment7.isResumed()) {
                    BottomNavHost host3 = accountListFragment7.bottomNavHost;
                    if (host3 != null) {
                        ((BottomNavFragment) host3).slideFabIn();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
