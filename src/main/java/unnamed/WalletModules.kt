package unnamed

import android.net.Uri
import com.zalveria.android.feature.wallet.data.WalletStorage
import com.zalveria.android.feature.wallet.setup.import_.presentation.SeedphraseImportViewModel
import com.zalveria.android.feature.wallet.solana.seedvault.data.SeedVaultStorageImpl
import com.zalveria.android.util.extensions.clipboardManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import java.security.SecureRandom

/**
 * The wallet definitions whose classes compile, as the wallet module body (WalletLambdaDispatcher
 * case 2 with KoinDefinitionLambda) registers them, until that body compiles and replaces this.
 */
object WalletModules {

    @JvmField val wallet: Module = module {
        single { WalletPreferences(androidContext()) }
        single { WalletRepository(get(), lazy { get<WsMarketDataRepository>() }, get(), get(), get()) } bind ExplorerStateHolder::class
        single { WalletStorage(androidContext()) }
        single { WalletSecurityContext(SecureRandom(), get()) }
        single { SeedphraseHelper() }
        viewModel { SeedphraseImportViewModel(get<SeedphraseHelper>()) }
        factory { SeedPhraseViewModel(get()) }
        // The derivable accounts step of an import, given the phrase's words (KoinDefinitionLambda case 23).
        viewModel { params -> SeedphraseViewModel(params.get(), get(), get(), get(), get()) }
        viewModel { DeleteWalletViewModel(get()) }
        viewModel { WalletSeedHolder(get(), get()) }
        viewModel { DepositFundsViewModel(get()) }
        viewModel { WalletViewModel(get(), get()) }
        viewModel { NavWalletViewModel(get()) }
        single { WalletIntroConfigSource(androidContext(), get(), get()) }
        viewModel { WalletIntroViewModel(get()) }
        viewModel { WalletBalanceViewModel(get()) }
        viewModel { WalletDetailsViewModel(get(), get(), get()) }
        // The top-up screens pass no return link (KoinDefinitionLambda case 11 takes it first).
        viewModel { params -> WalletRedirectViewModel(params.getOrNull<Uri>() ?: Uri.EMPTY, get(), get(), get()) }
        viewModel { MoonpayViewModel(get()) }
        single { TransactionRepository(get(), get(), get(), get(), get(TradingModules.validToken)) }
        viewModel { (asset: String?, xid: java.util.UUID) -> TransactionViewModel(asset, xid, get(), get(), get()) }
        factory { PinSetupViewModel(get(), get(), get(), get()) }
        viewModel { UserStreamViewModel(get()) }
        // The transfer screen's account, then its preset balance and recipient, each may be null (KoinDefinitionLambda case 24).
        viewModel { params ->
            WalletTransferViewModel(params.get(), params.values.getOrNull(1) as String?, params.values.getOrNull(2) as String?,
                get(), get(), get(), get(), androidContext().clipboardManager)
        }
        single { SignReplyTransformer(get(), get<UserActionHandler>().dispatcher) }
        single<SeedVaultStorage> { SeedVaultStorageImpl(androidContext()) }
        viewModel { SeedVaultViewModel(get()) }
    }
}
