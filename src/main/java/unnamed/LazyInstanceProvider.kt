/*
 * Dispatches on an integer kind to turn one untyped target into a value. Some kinds only cast the
 * target back to a fragment type. Others resolve a dependency from the Koin root scope or from the
 * target's own scope, or fetch a ViewModel from an activity's store. Two kinds post to LiveData
 * and return Unit. Every branch casts target unchecked, so a kind paired with the wrong target
 * type throws ClassCastException when invoke runs, not at construction.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.zalveria.android.feature.account.core.presentation.TargetAssetSelectFragment
import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment
import com.zalveria.android.feature.entity.presentation.TradesAggregatorFragment
import com.zalveria.android.feature.referral.presentation.ReferralHubBottomSheetDialogFragment
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.feature.trade.list.presentation.TradeListFragment
import com.zalveria.android.feature.user.totp.presentation.TotpDisableFragment
import com.zalveria.android.feature.user.totp.presentation.TotpSetupActivity
import com.zalveria.android.feature.user.totp.presentation.TotpSetupFragment
import com.zalveria.android.feature.user.totp.presentation.TotpSetupVerificationFragment
import com.zalveria.android.feature.wallet.information.presentation.TokenInformationFragment
import com.zalveria.android.feature.wallet.presentation.TransactionResultDialogFragment
import com.zalveria.android.feature.wallet.presentation.WalletIntroFragment
import com.zalveria.android.feature.wallet.seedphrase.presentation.SeedphraseRevealFragment
import com.zalveria.android.feature.wallet.setup.create.presentation.WalletSetupCreateFragment
import com.zalveria.android.feature.wallet.setup.derivable.accounts.presentation.WalletSetupDerivableAccountsFragment
import com.zalveria.android.feature.wallet.setup.import_.presentation.WalletSetupImportFragment
import com.zalveria.android.feature.wallet.setup.security.presentation.WalletSetupSecurityFragment
import com.zalveria.android.feature.wallet.signing.presentation.TransactionApprovalDialogFragment
import com.zalveria.android.feature.wallet.topup.presentation.WalletTopUpActivity
import com.zalveria.android.feature.wallet.transfer.WalletTransferAssetSelectFragment
import com.zalveria.android.model.Success
import com.zalveria.android.ui.dialog.ShapeTitlePositionPickerDialogFragment
import com.zalveria.android.ui.signin.ReauthFragment
import com.zalveria.android.ui.signin.SignInFragment
import com.zalveria.android.ui.signin.SignUpFragment
import com.zalveria.android.util.formatter.DecimalFormatter

// Supplies, on demand, the value that [kind] selects for [target].
class LazyInstanceProvider(
    val target: Any,
    val kind: Int,
) : () -> Any? {

    /**
     * Ignores owner and fixes kind 21, storing the parameters as target so invoke can hand them to
     * the factory lookup.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: LoopFactoryOwner, parameters: LoopParameters) : this(parameters, 21)

    override fun invoke(): Any? = when (kind) {
        21 -> {
            val parameters = target as LoopParameters
            // Resolves UserMobiusLoopFactory from the root Koin scope with no qualifier, passing
            // the stored parameters to the lookup.
            MoshiAdapters.getKoin().scopeRegistry.rootScope.get(UserMobiusLoopFactory::class, null, parameters)
        }
        // Plain-cast kinds return the target itself; the cast only checks that the kind and target
        // were paired correctly.
        1 -> target as ReferralHubBottomSheetDialogFragment
        11 -> target as TotpDisableFragment
        16 -> target as TradeListFragment
        6 -> target as SignUpFragment
        17 -> target as TradesAggregatorFragment
        // Kinds 14 and 15 return the hosting activity; requireActivity throws
        // IllegalStateException if the fragment is not attached.
        15 -> (target as TotpSetupVerificationFragment).requireActivity()
        10 -> target as TokenInformationFragment
        // postValue returns Unit, so this kind yields Unit and the Success reaches observers later
        // on the main thread.
        12 -> (target as ResultViewModel).pendingResult.postValue(Success(Unit))
        // Kinds 4 and 9 only build an error message string and return it; nothing is thrown here.
        4 -> "unexpected shape type: ${(target as ShapeTitlePositionPickerDialogFragment).shapeType}"
        14 -> (target as TotpSetupFragment).requireActivity()
        // Kinds 27 and 3 resolve from the fragment's own scope rather than the root scope. So does
        // the else branch, which any unlisted kind reaches and which needs a
        // WalletTransferAssetSelectFragment target.
        27 -> (target as WalletSetupSecurityFragment).scopeOf().get(PinSetupViewModel::class, null, null)
        9 -> "unexpected shape type: ${target as ShapeType}"
        0 -> target as ReauthFragment
        13 -> {
            val activity: ComponentActivity = target as TotpSetupActivity
            val viewModelStore: ViewModelStore = activity.viewModelStore
            val defaultViewModelCreationExtras: CreationExtras = activity.defaultViewModelCreationExtras
            // Looks up Setup2faViewModel in the activity's ViewModelStore with its default
            // creation extras and Koin scope, so the instance is tied to that activity's store.
            getViewModel(
                Setup2faViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                activity.scopeOf(),
                null
            )
        }
        2 -> {
            val activity: ComponentActivity = target as SearchActivity
            val viewModelStore: ViewModelStore = activity.viewModelStore
            val defaultViewModelCreationExtras: CreationExtras = activity.defaultViewModelCreationExtras
            // Same store lookup as kind 13, yielding a ChartSettingsViewModel for SearchActivity.
            getViewModel(
                ChartSettingsViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                activity.scopeOf(),
                null
            )
        }
        25 -> target as WalletSetupDerivableAccountsFragment
        22 -> target as WalletIntroFragment
        23 -> target as WalletSelectBottomSheetDialogFragment
        // Reaches the root scope through the factory's own Koin accessor rather than through
        // MoshiAdapters.
        20 -> (target as UserMobiusLoopFactory).getKoin().scopeRegistry.rootScope.get(WebSocketEventService::class, null, null)
        5 -> target as SignInFragment
        7 -> target as TargetAssetSelectFragment
        24 -> target as WalletSetupCreateFragment
        // Like kind 12, this kind returns Unit after posting.
        8 -> (target as EventViewModel).values.postValue(Unit)
        3 -> (target as SeedphraseRevealFragment).scopeOf().get(SeedPhraseViewModel::class, null, null)
        26 -> target as WalletSetupImportFragment
        28 -> {
            val activity: ComponentActivity = target as WalletTopUpActivity
            // Same store lookup as kinds 13 and 2, this time for WalletTransactionHandler on
            // WalletTopUpActivity.
            val viewModelStore: ViewModelStore = activity.viewModelStore
            val defaultViewModelCreationExtras: CreationExtras = activity.defaultViewModelCreationExtras
            getViewModel(
                WalletTransactionHandler::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                activity.scopeOf(),
                null
            )
        }
        18 -> target as TransactionApprovalDialogFragment
        19 -> target as TransactionResultDialogFragment
        else -> (target as WalletTransferAssetSelectFragment).scopeOf().get(DecimalFormatter::class, null, null)
    }
}
