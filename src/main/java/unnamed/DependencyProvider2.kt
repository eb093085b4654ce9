/*
 * Hands out a value on demand, chosen by the integer kind fixed at construction. invoke either
 * returns the captured target cast to its expected type, or that fragment's host activity. It may
 * instead look a dependency up in the target's component scope or the global root scope, resolve a
 * view model, or post a result. Nothing is computed until invoke runs, so the lookup happens
 * against whatever state the target has at that moment.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.zalveria.android.activity.BaseBottomSheetDialogFragment
import com.zalveria.android.activity.BaseFragment
import com.zalveria.android.feature.account.add.presentation.AddAccountActivity
import com.zalveria.android.feature.account.add.presentation.AddAccountListFragment
import com.zalveria.android.feature.account.details.presentation.AccountDetailsFragment
import com.zalveria.android.feature.account.details.presentation.BalanceDetailsFragment
import com.zalveria.android.feature.account.list.presentation.AccountListFragment
import com.zalveria.android.feature.advert.presentation.AdvertIntroBottomSheetDialogFragment
import com.zalveria.android.feature.alert.advanced.presentation.indicator.AlertIndicatorParametersDialogFragment
import com.zalveria.android.feature.alert.edit.presentation.AlertExpirationDialogFragment
import com.zalveria.android.feature.appkit.presentation.AppKitConnectFragment
import com.zalveria.android.feature.appkit.presentation.HyperliquidConnectFragment
import com.zalveria.android.feature.discover.coin.details.presentation.CoinDetailsFragment
import com.zalveria.android.feature.discover.coin.details.presentation.CoinOverviewFragment
import com.zalveria.android.feature.discover.core.presentation.ChangeSortDialog
import com.zalveria.android.feature.discover.core.presentation.DiscoverFilterListDialog
import com.zalveria.android.feature.discover.core.presentation.DiscoverFilterPresetListDialog
import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment
import com.zalveria.android.feature.position.presenation.FundingListFragment
import com.zalveria.android.feature.wallet.delete.presentation.DeleteWalletFragment
import com.zalveria.android.feature.wallet.deposit.presentation.DepositFundsFragment
import com.zalveria.android.feature.watchlist.presentation.BaseWatchlistDialogFragment
import com.zalveria.android.model.Success
import com.zalveria.android.ui.applock.AppLockActivity
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.ui.indicator.IndicatorListFragment
import com.zalveria.android.ui.preference.BasePreferenceFragment
import com.zalveria.android.ui.signin.EmailVerificationFragment
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.formatter.DateFormatter

/** Deferred provider: depending on [kind] it returns the captured [target], its activity,
 * or a dependency resolved for it. */
class DependencyProvider2 : () -> Any? {
    /**
     * Selects the branch of invoke. Each value from 0 to 28 has its own branch, and any other
     * value, negative included, falls to the else branch.
     */
    val kind: Int
    val target: Any

    constructor(host: ProviderHost, function: () -> Any?, kind: Int) {
        this.kind = kind
        // The function object itself becomes target, and host is not kept.
        this.target = function
    }

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * A target of the wrong type throws ClassCastException at the cast. The requireActivity
     * branches (4, 7, 14, 17, 18, 27, 28) throw IllegalStateException if the fragment is not
     * attached to an activity.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> target as AccountDetailsFragment
        1 -> target as AccountListFragment
        // For example, kind 2 with an AddAccountActivity returns the AddAccountService found in
        // that activity's scope, with no qualifier and no parameters.
        2 -> ComponentScopes.scopeOf(target as AddAccountActivity).get(AddAccountService::class, null, null)
        3 -> target as AddAccountListFragment
        4 -> (target as AddIndicatorBottomSheetDialogFragment).requireActivity()
        5 -> target as AdvertIntroBottomSheetDialogFragment
        6 -> ComponentScopes.scopeOf(target as AlertExpirationDialogFragment).get(DateFormatter::class, null, null)
        7 -> (target as AlertIndicatorParametersDialogFragment).requireActivity()
        8 -> target as AppKitConnectFragment
        9 -> {
            // Viewed as ComponentActivity to reach its viewModelStore and
            // defaultViewModelCreationExtras.
            val activity: ComponentActivity = target as AppLockActivity
            // The view model is resolved against the activity's own store and creation extras
            // together with its component scope.
            ViewModelResolver.resolve(
                AppLockViewModel::class,
                activity.viewModelStore,
                activity.defaultViewModelCreationExtras,
                ComponentScopes.scopeOf(activity),
                null,
            )
        }
        10 -> target as BalanceDetailsFragment
        // Kinds 11 to 13 share one lookup, AnalyticsHandler from the target's scope, for the three
        // base screen classes.
        11 -> ComponentScopes.scopeOf(target as BaseBottomSheetDialogFragment).get(AnalyticsHandler::class, null, null)
        12 -> ComponentScopes.scopeOf(target as BaseFragment).get(AnalyticsHandler::class, null, null)
        13 -> ComponentScopes.scopeOf(target as BasePreferenceFragment).get(AnalyticsHandler::class, null, null)
        14 -> (target as BaseWatchlistDialogFragment).requireActivity()
        15 -> target as ChangeSortDialog
        16 -> {
            val parameters = target as ComponentParameters
            // Unlike the scope lookups above, this goes to the global registry's root scope and
            // passes the target as parameters.
            GlobalDi.current().registry.rootScope.get(InjectedComponent::class, null, parameters)
        }
        17 -> (target as CoinDetailsFragment).requireActivity()
        18 -> (target as CoinOverviewFragment).requireActivity()
        19 -> ComponentScopes.scopeOf(target as DeleteWalletFragment).get(DeleteWalletModel::class, null, null)
        // Kind 20 acts instead of returning a dependency: it posts Success(Unit) to the model's
        // walletDeleted and then yields Unit.
        20 -> {
            (target as DeleteWalletModel).walletDeleted.postValue(Success(Unit))
            Unit
        }
        21 -> ComponentScopes.scopeOf(target as DepositFundsFragment).get(DepositFundsModel::class, null, null)
        22 -> target as DiscoverFilterListDialog
        23 -> target as DiscoverFilterPresetListDialog
        24 -> target as EmailVerificationFragment
        25 -> target as FundingListFragment
        26 -> target as HyperliquidConnectFragment
        27 -> (target as IndicatorEditFragment).requireActivity()
        28 -> (target as IndicatorListFragment).requireActivity()
        else -> {
            // Same root-scope lookup as kind 16, but the target must be ExtraComponentParameters
            // instead.
            val parameters = target as ExtraComponentParameters
            GlobalDi.current().registry.rootScope.get(InjectedComponent::class, null, parameters)
        }
    }
}
