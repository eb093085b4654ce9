/*
 * Runs one of many small, unrelated conversions chosen by a fixed integer, so one class can stand
 * in for many single-argument function objects. Each instance keeps only its immutable caseIndex,
 * and invoke casts its untyped argument to the type the selected case expects. A wrong argument
 * type therefore fails with ClassCastException rather than a compile error. The cases cover error
 * mapping for RxJava Singles, Koin module registration, reads of wallet and account fields,
 * wrapping values in Success or Failure, and Mobius update steps that return Next values.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.data.repository.model.WalletDataDto
import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment
import com.zalveria.android.feature.wallet.data.WalletStorage
import com.zalveria.android.feature.wallet.data.model.NoWalletAccountException
import com.zalveria.android.feature.wallet.setup.import_.presentation.SeedphraseImportViewModel
import com.zalveria.android.feature.wallet.transfer.WalletTransferEpoxyController
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.Optional
import com.zalveria.android.util.toBase58
import io.reactivex.Single
import okio.ByteString
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * Shared body for the wallet feature's single-argument lambdas; [caseIndex] selects which one runs.
 */
class WalletLambdaDispatcher(@JvmField val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Branches on caseIndex on every call; nothing is cached between calls. Any index outside 0 to
     * 28, including negatives, falls through to the final branch and must receive a Watchlists
     * value.
     */
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            // Only the raw List type is checked at runtime because of erasure, so a list of
            // non-Throwables passes here; the value is then dropped and Unit is returned.
            @Suppress("UNCHECKED_CAST")
            (value as List<Throwable>)
            Unit
        }

        1 -> {
            // Logs the throwable through Logger1 and returns Unit, so the error is consumed rather
            // than rethrown.
            val error = value as Throwable
            Logger1.instance.e(error)
            Unit
        }

        2 -> {
            // Fills a Koin module: sixteen types use FactoryInstanceFactory with Kind.Factory,
            // building a new instance on each request, and eight use SingleInstanceFactory with
            // Kind.Singleton, building once and reusing it. Each KoinDefinitionLambda index
            // selects the code that constructs that type.
            val module = value as Module

            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, WalletIntroViewModel::class, null, KoinDefinitionLambda(14), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, WalletViewModel::class, null, KoinDefinitionLambda(6), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, WalletRedirectViewModel::class, null, KoinDefinitionLambda(11), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, WalletViewModel2::class, null, KoinDefinitionLambda(12), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, DepositFundsViewModel::class, null, KoinDefinitionLambda(13), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, SeedPhraseViewModel::class, null, KoinDefinitionLambda(15), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, SignRequestViewModel::class, null, KoinDefinitionLambda(16), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, UserStreamViewModel::class, null, KoinDefinitionLambda(17), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, WalletOverviewViewModel::class, null, KoinDefinitionLambda(18), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, NavWalletViewModel::class, null, KoinDefinitionLambda(19), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, PinSetupViewModel::class, null, KoinDefinitionLambda(20), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, WalletSeedHolder::class, null, KoinDefinitionLambda(21), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, SeedphraseImportViewModel::class, null, KoinDefinitionLambda(22), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, SeedphraseViewModel::class, null, KoinDefinitionLambda(23), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, WalletTransferViewModel::class, null, KoinDefinitionLambda(24), Kind.Factory, emptyList())
                )
            )
            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, WalletTransactionHandler::class, null, KoinDefinitionLambda(25), Kind.Factory, emptyList())
                )
            )
            // From here on, every registration is a singleton, so state held by these objects is
            // shared by everything that resolves them.
            module.register(
                SingleInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, ExplorerStateHolder::class, null, KoinDefinitionLambda(26), Kind.Singleton, emptyList())
                )
            )
            module.register(
                SingleInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, WalletSecurityContext::class, null, KoinDefinitionLambda(27), Kind.Singleton, emptyList())
                )
            )
            module.register(
                SingleInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, WalletRepository::class, null, KoinDefinitionLambda(4), Kind.Singleton, emptyList())
                )
            )
            module.register(
                SingleInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, WalletPreferences::class, null, KoinDefinitionLambda(5), Kind.Singleton, emptyList())
                )
            )
            module.register(
                SingleInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, WalletStorage::class, null, KoinDefinitionLambda(7), Kind.Singleton, emptyList())
                )
            )
            module.register(
                SingleInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, SeedphraseHelper::class, null, KoinDefinitionLambda(8), Kind.Singleton, emptyList())
                )
            )
            module.register(
                SingleInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, ActionStateSource::class, null, KoinDefinitionLambda(9), Kind.Singleton, emptyList())
                )
            )
            module.register(
                SingleInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, WalletIntroConfigSource::class, null, KoinDefinitionLambda(10), Kind.Singleton, emptyList())
                )
            )
            Unit
        }

        3 -> {
            // Reads Chain.instance and discards the result before reading the wallet.
            Chain.instance
            val wallet = value as WalletDataDto
            // Kotlin's getValue throws NoSuchElementException when the "SOLANA" key is absent
            // instead of returning null.
            wallet.explorers.getValue("SOLANA")
        }

        4 -> {
            val error = value as Throwable
            // A NoSuchElementException means no wallet account was found, so it is reported as
            // NoWalletAccountException; every other error passes through unchanged inside the
            // failed Single.
            val cause = if (error is NoSuchElementException) NoWalletAccountException() else error
            Single.error(cause)
        }

        5 -> {
            val key = value as ByteString
            // Encodes the raw key bytes as a Base58 string.
            key.toBase58()
        }

        6 -> {
            @Suppress("UNCHECKED_CAST")
            val wallets = value as List<SolanaWallet>
            // Keeps only publicKey and chain from each wallet, in the same order; an empty list
            // yields an empty list.
            wallets.map { wallet ->
                WalletAccount(
                    publicKey = wallet.publicKey,
                    chain = wallet.chain
                )
            }
        }

        7 -> {
            val wallet = value as WalletDataDto
            wallet.payments
        }

        8 -> {
            val data = value as WalletDataDto
            data.trading
        }

        9 -> {
            // The cast checks that the value is a Boolean, but the value is not used; appHelper is
            // read and Unit is returned, exactly as in case 10.
            value as Boolean
            WalletSelectBottomSheetDialogFragment.appHelper
            Unit
        }

        10 -> {
            value as Boolean
            WalletSelectBottomSheetDialogFragment.appHelper
            Unit
        }

        11 -> {
            // Registers a single factory definition, InstrumentOrderViewModel, built by
            // ModuleFactories(0), so each request gets a new instance.
            val module = value as Module

            module.register(
                FactoryInstanceFactory(
                    beanDefinition = BeanDefinition(ScopeRegistry.rootQualifier, InstrumentOrderViewModel::class, null, ModuleFactories(0), Kind.Factory, emptyList())
                )
            )
            Unit
        }

        12 -> {
            val record = (value as AccountRecord)
            // Returns true for records that are not settled, which makes this usable as a filter
            // predicate keeping open records.
            !record.isSettled
        }

        13 -> {
            val record = value as AccountRecord
            record.isVisible
        }

        14 -> {
            val record = value as AccountRecord
            record.label
        }

        15 -> {
            val error = value as Throwable

            // Rethrows the same throwable unchanged, so the failure keeps propagating to the
            // caller; cases 16 and 17 behave identically.
            throw error
        }

        16 -> {
            val error = value as Throwable

            throw error
        }

        17 -> {
            val error = value as Throwable

            throw error
        }

        18 -> {
            val value = value as String
            // Wraps the string as a Success; case 19 is the matching error path and wraps the
            // throwable as a Failure.
            Success(value)
        }

        19 -> {
            val error = value as Throwable
            Failure(error)
        }

        20 -> {
            val value = value as String

            // Returns whatever ignoreString gives for the string.
            WalletTransferEpoxyController.ignoreString(value)
        }

        21 -> {
            val model = value as AdvertModel
            // A loaded advert and a load error both produce OnAdvertLoaded; the error case below
            // passes a null advert and drops the throwable.
            OnAdvertLoaded(advert = model)
        }

        22 -> {
            value as Throwable
            OnAdvertLoaded(advert = null)
        }

        23 ->
            (value as ItemEvent).payload.tickers.map { ticker -> ticker.instrumentId }

        24 -> {
            val active = (value as List<*>)
            // True when the list has at least one element, so an empty list gives false.
            !active.isEmpty()
        }

        25 -> {
            @Suppress("UNCHECKED_CAST")
            val resources = value as List<Resource<InstrumentSnapshotModel>>
            // Resources for which takeIfSuccess yields null contribute an empty list and vanish
            // from the result. toMap keeps the last pair for a repeated id: snapshots A then B,
            // both with id 7, give the map {7 to B}.
            val instruments = resources
                .flatMap { readable ->
                    readable.takeIfSuccess()
                        ?.let { snapshot -> snapshot.instrumentId to snapshot }
                        ?.let(::listOf)
                        .orEmpty()
                }
                .toMap()

            OnInstrumentsUpdated(instruments = instruments)
        }

        26 -> {
            val config = value as Optional
            OptionalLoaded(value = config)
        }

        27 -> {
            // Destructures the three components; the third is passed on as orders even though its
            // local name is balances.
            val (config, balancesResource, activeOrders) = value as TripleValue
            val mutableConfig = config as Map<*, *>
            val resource = balancesResource as Resource<*>
            val balances = (activeOrders as List<*>)
            @Suppress("UNCHECKED_CAST")
            val safeBalances = (resource.data as List<AccountRecord>?)
                ?.let { records ->
                    records.associate { record ->
                        record.currency to record.amount
                    }
                }
                .orEmpty()
            AccountBalances(
                config = mutableConfig,
                balances = safeBalances,
                orders = balances
            )
        }

        28 -> {
            val state = value as Watchlists
            // Emits AdvertClicked only when the state holds an advert model; otherwise
            // Next.noChange returns neither a new model nor effects.
            state.advertModel
                ?.let { model ->
                    Next.withEffects(setOf(AdvertClicked(model = model)))
                }
                ?: Next.noChange()
        }

        else -> {
            val state = value as Watchlists
            // Both paths leave the model unchanged and emit one DispatchEffect: UpgradeFeedback
            // for any plan other than Demo, and Effects.instance for Demo.
            if (state.userPlan != UserStatus.Demo) {
                Next.withEffects(setOf(DispatchEffect(effect = UpgradeFeedback.instance)))
            } else {
                Next.withEffects(setOf(DispatchEffect(effect = Effects.instance)))
            }
        }
    }
}
