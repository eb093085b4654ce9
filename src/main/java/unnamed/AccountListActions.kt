package unnamed

import android.content.Intent
import com.zalveria.android.feature.account.add.presentation.AddAccountActivity
import com.zalveria.android.feature.account.list.presentation.AccountListFragment
import com.zalveria.android.util.analytics.Analytics
import java.util.UUID


class AccountListActions constructor(
    private val fragment: AccountListFragment,
    private val xid: UUID,
    private val mode: Int
) :
    () -> Unit {
    /** The fragment's helper before any account is picked. */
    constructor(fragment: AccountListFragment) : this(fragment, DefaultSessionStates.ZERO_UUID, 0)

    /**
     * The floating button's action: after the account access check (the paywall, which may show
     * instead), the add-account screen, named by class name while it is listed. An account added
     * there reaches the list through the account stream, so [notifyAdded] needs nothing more here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showActionsForCreation(notifyAdded: Boolean) {
        fragment.pieChartController?.checkAccountAccess(Analytics.Screen.AddAccount, true) {
            fragment.startActivity(Intent(fragment.requireContext(), AddAccountActivity::class.java))
        }
    }

    /**
     * Mode 0 stores a mode-3 action as the navigation helper and, when an options provider exists,
     * checks access on the account list screen with a mode-4 action as the callback. Modes 1 and 2
     * request removal of the account or of its connection. Mode 3 and all other modes send the
     * same UuidUpdater for xid.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                fragment.navigationHelper = AccountListActions(this.fragment, this.xid, 3)
                val provider: IndicatorAccessPresenter? = fragment.pieChartController
                // Without a provider no access check runs and the callback never fires.
                if (provider != null) {
                    provider.checkAccountAccess(
                        Analytics.Screen.AccountList,
                        true,
                        AccountListActions(this.fragment, this.xid, 4)
                    )
                }
            }
            1 -> {
                val viewModel = fragment.viewModel
                viewModel.accountListSubject.accept(RemoveAccountRequest(xid))
            }
            2 -> {
                val viewModel2 = fragment.viewModel
                viewModel2.accountListSubject.accept(OnRemoveConnectionRequested(xid))
            }
            3 -> {
                val viewModel3 = fragment.viewModel
                viewModel3.accountListSubject.accept(UuidUpdater(xid))
            }
            else -> {
                val viewModel4 = fragment.viewModel
                viewModel4.accountListSubject.accept(UuidUpdater(xid))
            }
        }
    }
}
