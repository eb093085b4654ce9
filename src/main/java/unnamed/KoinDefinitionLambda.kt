/*
 * Supplies object construction for a dependency-injection module, plus a few screen intent
 * factories, all behind one two-argument function whose branch is picked by the stored kind.
 * Definition branches treat the first argument as a Koin Scope and the second as its
 * ParametersHolder. They resolve each dependency with scope.get, using no qualifier and no
 * parameters, and build a new object from them. Intent branches treat the first argument as a
 * Context and the second as Unit, and return what a helper builds. Several branches ask the scope
 * for types that other branches here construct, such as WalletRepository, WalletPreferences and
 * WalletSecurityContext, so those come through the container rather than being built inline.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.valtatix.android.internal.common.di.VerifyModuleKt
import com.valtatix.android.sdk.storage.data.dao.VerifyPublicKeyQueries
import com.squareup.moshi.Moshi
import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment
import com.zalveria.android.feature.user.totp.presentation.TotpSetupActivity
import com.zalveria.android.feature.wallet.data.WalletStorage
import com.zalveria.android.feature.wallet.presentation.WalletDetailsFragment
import com.zalveria.android.feature.wallet.seedphrase.presentation.SeedphraseRevealActivity
import com.zalveria.android.feature.wallet.setup.import_.presentation.SeedphraseImportViewModel
import com.zalveria.android.ui.applock.AppLockActivity
import com.zalveria.android.ui.signin.SignInActivity
import com.zalveria.android.util.extensions.getClipboardManager
import com.zalveria.android.util.fingerprint.BiometricHelper
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.lifecycle.AppLockManager
import java.security.SecureRandom
import java.util.UUID
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions and intent factories; [kind] selects which one this instance runs.
 */
class KoinDefinitionLambda(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Every cast here uses as, so passing arguments of the wrong type for the chosen kind throws a
     * ClassCastException rather than giving a null result.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Passes the scope and parameters straight through and returns whatever that call
                // yields.
                return VerifyModuleKt.d(scope, params)
            }
            1 -> {
                val string = first as String
                // The arguments are swapped relative to this invocation: the Long from the second
                // argument goes first, and the String from the first argument goes second.
                return VerifyPublicKeyQueries.c(
                    second as Long,
                    string
                )
            }
            2 -> {
                val context = first as Context
                val unit = second as Unit
                var companion = WalletDetailsFragment.Companion
                // Builds the seed phrase reveal intent from the context, with the literal
                // "context" passed alongside it to the helper.
                return MiscHelpers.createIntent(context, "context", context, SeedphraseRevealActivity::class.java)
            }
            3 -> {
                val context = first as Context
                val unit = second as Unit
                var companion = WalletDetailsFragment.Companion
                var requestCode = AppLockActivity.FLAGS
                // Returns the lock screen intent, built from the context alone.
                return AppLockNavigator.createIntent(context)
            }
            4 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // WalletPreferences is resolved at once, while the market data repository is
                // wrapped in lazy. It is looked up from this scope only the first time the
                // repository reads it, so a failed lookup surfaces at that point, not here.
                return WalletRepository(
                    scope.get(WalletPreferences::class, null, null) as WalletPreferences,
                    lazy { scope.get(WsMarketDataRepository::class, null, null) as WsMarketDataRepository }
                )
            }
            5 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // The preferences need only the Android context, which is taken from the scope
                // through Action3.androidContext.
                return WalletPreferences(Action3.androidContext(scope))
            }
            6 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                return WalletViewModel(
                    scope.get(ExplorerStateHolder::class, null, null) as ExplorerStateHolder,
                    scope.get(WalletRepository::class, null, null) as WalletRepository
                )
            }
            7 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Like the preferences branch, storage is built from the scope's Android context
                // and nothing else.
                return WalletStorage(Action3.androidContext(scope))
            }
            8 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                var wordList = Bip39WordList
                // The seed phrase helper takes no constructor arguments, so nothing is resolved
                // from the scope.
                return SeedphraseHelper()
            }
            9 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                return ActionStateHolder()
            }
            10 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // The intro config source combines the Android context, the Moshi instance and the
                // remote config source. Each of the two scope lookups needs a registered
                // definition of its type.
                return WalletIntroConfigSource(
                    Action3.androidContext(scope),
                    scope.get(Moshi::class, null, null) as Moshi,
                    scope.get(RemoteConfigSource::class, null, null) as RemoteConfigSource
                )
            }
            11 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Needs one parameter from the caller, a Uri at position 0; the three services
                // come from the scope.
                var uri = params.elementAt(0, Uri::class) as Uri
                var requestService = scope.get(RequestService::class, null, null) as RequestService
                var accountRepository = scope.get(AccountRepository::class, null, null) as AccountRepository
                var walletRepository = scope.get(WalletRepository::class, null, null) as WalletRepository
                // The constructor order differs from the lookup order: the wallet repository goes
                // before the account repository.
                return WalletRedirectViewModel(uri, requestService, walletRepository, accountRepository)
            }
            12 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                var walletRepository = scope.get(WalletRepository::class, null, null) as WalletRepository
                var securityContext = scope.get(WalletSecurityContext::class, null, null) as WalletSecurityContext
                var accountRepository = scope.get(AccountRepository::class, null, null) as AccountRepository
                var balanceRepository = scope.get(BalanceRepository::class, null, null) as BalanceRepository
                var orderRepository = scope.get(OrderRepository::class, null, null) as OrderRepository
                var tradeRepository = scope.get(TradeRepository::class, null, null) as TradeRepository
                var positionRepository = scope.get(PositionRepository::class, null, null) as PositionRepository
                // Seven collaborators, all taken from the scope, are passed in the same order they
                // were resolved.
                return WalletViewModel2(walletRepository, securityContext, accountRepository, balanceRepository, orderRepository, tradeRepository, positionRepository)
            }
            13 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                return DepositFundsViewModel(scope.get(WalletRepository::class, null, null) as WalletRepository)
            }
            14 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                return WalletIntroViewModel(scope.get(WalletIntroConfigSource::class, null, null) as WalletIntroConfigSource)
            }
            15 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Depends only on the security context, which this class builds in its kind 27
                // branch.
                return SeedPhraseViewModel(scope.get(WalletSecurityContext::class, null, null) as WalletSecurityContext)
            }
            16 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                return SignRequestViewModel(scope.get(ActionStateSource::class, null, null) as ActionStateSource)
            }
            17 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                return UserStreamViewModel(scope.get(UserManager::class, null, null) as UserManager)
            }
            18 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                return WalletLockViewModel(
                    scope.get(AppLockManager::class, null, null) as AppLockManager,
                    scope.get(ExplorerStateHolder::class, null, null) as ExplorerStateHolder
                )
            }
            19 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                return NavWalletViewModel(scope.get(AccountRepository::class, null, null) as AccountRepository)
            }
            20 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Four lock-related dependencies, including the biometric helper and PIN verifier,
                // are resolved in constructor order.
                return PinSetupViewModel(
                    scope.get(AppLockManager::class, null, null) as AppLockManager,
                    scope.get(BiometricHelper::class, null, null) as BiometricHelper,
                    scope.get(PinVerifier::class, null, null) as PinVerifier,
                    scope.get(LockPreferences::class, null, null) as LockPreferences
                )
            }
            21 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                return WalletSeedHolder(
                    scope.get(WalletSecurityContext::class, null, null) as WalletSecurityContext,
                    scope.get(ExplorerStateHolder::class, null, null) as ExplorerStateHolder
                )
            }
            22 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Import uses the seed phrase helper, which the kind 8 branch builds without
                // arguments.
                return SeedphraseImportViewModel(scope.get(SeedphraseHelper::class, null, null) as SeedphraseHelper)
            }
            23 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Position 0 must hold a List. The cast does not check its element type, so the
                // list is passed on as List<*>.
                var words = params.elementAt(0, List::class) as List<*>
                var securityContext = scope.get(WalletSecurityContext::class, null, null) as WalletSecurityContext
                var explorerState = scope.get(ExplorerStateHolder::class, null, null) as ExplorerStateHolder
                var instrumentService = scope.get(InstrumentRequestService::class, null, null) as InstrumentRequestService
                var decimalFormatter = scope.get(DecimalFormatter::class, null, null) as DecimalFormatter
                return SeedphraseViewModel(words, securityContext, explorerState, instrumentService, decimalFormatter)
            }
            24 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Three caller parameters are read by position: a UUID, then two Strings.
                // Supplying them in another order fails the casts.
                var uuid = params.elementAt(0, UUID::class) as UUID
                var firstString = params.elementAt(1, String::class) as String
                var secondString = params.elementAt(2, String::class) as String
                var accountRepository = scope.get(AccountRepository::class, null, null) as AccountRepository
                var balanceRepository = scope.get(BalanceRepository::class, null, null) as BalanceRepository
                var decimalFormatter = scope.get(DecimalFormatter::class, null, null) as DecimalFormatter
                var requestService = scope.get(RequestService::class, null, null) as RequestService
                var walletRepository = scope.get(WalletRepository::class, null, null) as WalletRepository
                var userManager = scope.get(UserManager::class, null, null) as UserManager
                // The clipboard manager is not resolved from the scope; it is obtained from the
                // scope's Android context.
                var clipboardManager = getClipboardManager(
                    Action3.androidContext(scope)
                )
                // Caller parameters go first, then the scope services and the clipboard manager,
                // in constructor order.
                return WalletTransferViewModel(uuid, firstString, secondString, accountRepository, balanceRepository, decimalFormatter, requestService, walletRepository, userManager, clipboardManager)
            }
            25 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                return WalletTransactionHandler(scope.get(WalletRepository::class, null, null) as WalletRepository)
            }
            26 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                var walletRepository = scope.get(WalletRepository::class, null, null) as WalletRepository
                var securityContext = scope.get(WalletSecurityContext::class, null, null) as WalletSecurityContext
                var actionStateSource = scope.get(ActionStateSource::class, null, null) as ActionStateSource
                var walletStorage = scope.get(WalletStorage::class, null, null) as WalletStorage
                var remoteConfigProvider = scope.get(RemoteConfigSource::class, null, null) as RemoteConfigSource
                var moshi = scope.get(Moshi::class, null, null) as Moshi
                // This implementation itself receives a WalletRepository from the scope, along
                // with storage, remote config and Moshi.
                return WalletRepositoryImpl(walletRepository, securityContext, actionStateSource, walletStorage, remoteConfigProvider, moshi)
            }
            27 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // A new SecureRandom is created each time this definition runs, so instances do
                // not share one generator.
                return WalletSecurityContext(SecureRandom(), scope.get(WalletPreferences::class, null, null) as WalletPreferences)
            }
            28 -> {
                val context = first as Context
                val unit = second as Unit
                var companion = WalletSelectBottomSheetDialogFragment.Companion
                var signInCode = SignInActivity.DEFAULT_EXTRA
                // Returns the sign-in intent, with false as the helper's second argument.
                return AppHelper.signInIntent(context, false)
            }
            else -> {
                // Any kind outside 0 to 28, including negative values, lands here and returns the
                // TOTP setup intent.
                val context = first as Context
                val unit = second as Unit
                var companion = WalletSelectBottomSheetDialogFragment.Companion
                var totpCode = TotpSetupActivity.CONST_ZERO
                return PolyDefaults.totpSetupIntent(context)
            }
        }
    }
}
