/*
 * Runs one of many unrelated actions, chosen by an integer fixed at construction. invoke casts
 * target to the type its branch expects, so pairing a kind with the wrong target throws
 * ClassCastException. Branches with no natural result return Unit to satisfy the non-null Any
 * return type. Any kind not matched from 0 to 28, negatives included, falls to the last branch.
 */
package unnamed

import android.content.Context
import androidx.activity.result.ActivityResultCallerLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BottomSheetScaffoldKt
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.valtatix.android.internal.common.model.ProjectId
import com.valtatix.android.internal.common.signing.message.MessageSignatureVerifier
import com.zalveria.android.feature.account.add.presentation.AddAccountFragment
import com.zalveria.android.feature.account.details.presentation.AccountDetailsFragment
import com.zalveria.android.feature.account.details.presentation.BalanceDetailsFragment
import com.zalveria.android.feature.appkit.presentation.AppKitConnectFragment
import com.zalveria.android.feature.discover.coin.details.presentation.CoinDetailsFragment
import com.zalveria.android.feature.discover.coin.details.presentation.CoinOverviewFragment
import com.zalveria.android.feature.position.presenation.ClosePositionFragment
import com.zalveria.android.ui.preference.BasePreferenceFragment
import com.zalveria.android.util.toLiveData
import dev.skomlach.biometric.compat.BiometricAuthRequest
import dev.skomlach.biometric.compat.BiometricManagerCompat
import dev.skomlach.biometric.compat.impl.BiometricPromptApi28Impl
import org.koin.androidx.scope.RetainedScopeActivity

/** Each [kind] selects one deferred computation performed on [target]. */
class DispatchingSupplier(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val fragment = target as AccountDetailsFragment
                // Builds the argument holder from the fragment's account argument and exchange id;
                // kinds 4, 15, 24, 25 and 26 follow the same pattern with other fields.
                createArguments(
                    fragment.accountArgument(),
                    fragment.exchangeId
                )
            }

            1 -> ActivityResultCallerLauncher.a(target as ActivityResultCallerLauncher)
            2 -> {
                val rec = target as ApiConfig
                // The mapper is configured here but not handed to the builder below
                val factory = ObjectMapper().apply {
                    configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    configure(MapperFeature.USE_GETTERS_AS_SETTERS, false)
                    setSerializationInclusion(JsonInclude.Include.NON_NULL)
                    setSerializationInclusion(JsonInclude.Include.NON_EMPTY)
                }
                val builder = ApiServiceBuilder()
                builder.baseUrl("https://servedbyadbutler.com/")
                builder.addConverterFactory(DefaultConverterFactory())
                // Both the HTTP client, built from jsonFactory, and the timeout come from the same
                // ApiConfig, so the service carries that config's settings.
                builder.client(JsonConverters.createClient(rec.jsonFactory))
                builder.setTimeout(rec.timeout)
                builder.build().create(AdButlerApi::class.java)
            }
            3 -> {
                (target as SimpleAction).invoke()
                // The action's own result is discarded.
                Unit
            }
            4 -> {
                val rec = target as AddAccountFragment
                createArguments(
                    rec.currentExchangeId,
                    rec.credentialsMap,
                )
            }
            5 -> {
                val loader = target as AdvertLoader
                val source = loader.source as AdSource
                // The request is built for the source's own placement and then wrapped by a
                // mapping layer, a fallback using DefaultValueSupplier(5) and a caching layer; the
                // caller gets the outermost CachedResult.
                val request = source.request(source.placement)
                val mapped = MappedResult(request, MapperAdapter(AdvertLoaderAction(loader, 4), 12), 1)
                val fallback = FallbackResult(mapped, DefaultValueSupplier(5), null)
                CachedResult(fallback)
            }
            6 -> {
                val viewModel = target as AlertViewModel
                val mapped = viewModel.alerts.map(MapFunction(AlertMapper(viewModel, 2), 1))
                // Mapped alerts pass through DistinctStream with the identity key selector and the
                // equality comparer before becoming LiveData.
                val distinct = DistinctStream(mapped, IdentityKeys.selector, EqualityChecks.comparer, 1)
                distinct.toLiveData()
            }
            7 -> {
                val it = target as LazyGridState
                // True only when the grid is away from item 0 and cannot scroll further forward:
                // first index 7 at the end gives true, while first index 0 gives false even at the
                // end.
                it.firstVisibleItemIndex != 0 && !it.canScrollForward
            }
            8 -> AndroidTextContextMenuToolbarProvider.g(target as TextContextMenuDataProvider)
            9 -> {
                val storage = (target as AppKitRepository).walletStore.preferences
                storage.removeValue("AgentWallet_PrivateKey")
                storage.removeValue("AgentWallet_Address")
                AppLogger.instance.debug("AppKit disconnected and agent wallet cleared")
                Unit
            }
            10 -> {
                val activity = target as AppKitConnectFragment
                val connectionState = activity.viewModel
                // An address from the address source wins; only when it is null is the connection
                // state read, finishing with a ConnectedState's address or otherwise dismissing
                // with state loss allowed.
                connectionState.addressSource.getAddress()?.let {
                    activity.finishWithAddress(it)
                } ?: when (val state = connectionState.connectionState.value) {
                    is ConnectedState -> {
                        activity.finishWithAddress(state.address)
                    }
                    else -> activity.dismissAllowingStateLoss()
                }
                Unit
            }
            11 -> MessageSignatureVerifier((target as AppKitServices).lazyApiKey.value as ProjectId)
            12 -> {
                val workflow = target as WalletConnectManager
                AppLogger.instance.debug("AppKit initialized successfully")
                // The flag is set before the preset lookup, so it is true even when the lookup
                // below finds nothing.
                workflow.initialized = true

                val presets = ChainPresets.presets.values
                val arbitrumOne = presets.find { it.chainId == "42161" }
                val ethereumMainnet = presets.find { it.chainId == "1" }
                if (arbitrumOne != null) {
                    // Arbitrum One first
                    val chains = buildList {
                        add(
                            arbitrumOne.copy(
                                methods = (arbitrumOne.methods + WalletConnectManager.signingMethods).distinct(),
                                events = (arbitrumOne.events + WalletConnectManager.chainEvents).distinct(),
                            )
                        )
                        if (ethereumMainnet != null) {
                            add(
                                ethereumMainnet.copy(
                                    methods = (ethereumMainnet.methods + WalletConnectManager.signingMethods).distinct(),
                                    events = (ethereumMainnet.events + WalletConnectManager.chainEvents).distinct(),
                                )
                            )
                        }
                    }
                    // The chain with id "42161" comes first, and the chain with id "1" follows
                    // only if that preset exists; when "42161" is absent, nothing is assigned and
                    // only a warning is logged.
                    com.valtatix.appkit.client.a.a_4 = chains
                } else {
                    AppLogger.instance.warn("Arbitrum One chain not found in AppKit presets")
                }

                val state = workflow.state
                // An existing ConnectedState is left alone; otherwise a new one is pushed only
                // when chainId is non-null, so a null chainId leaves the state unchanged.
                if (state.currentValue() !is ConnectedState) {
                    workflow.chainId?.let { cid ->
                        state.onNext(
                            ConnectedState(cid),
                        )
                    }
                }
                Unit
            }
            13 -> {
                val fragment = target as UserSessionViewModel
                val result = MutableLiveData<Any>()
                // The subscription joins the view model's disposables so it is disposed with them;
                // the LiveData is handed to SessionTask and returned right away while the work is
                // subscribed on the io scheduler.
                fragment.disposables.add(
                    DeferredTask(SessionTask(fragment, fragment, result, 1), 4)
                        .subscribeOn(SchedulerProvider.io)
                        .subscribe()
                )
                result
            }
            14 -> BackdropScaffoldState.c(target as BackdropScaffoldState)
            15 -> {
                val fragment = target as BalanceDetailsFragment
                createArguments(
                    fragment.startAddress,
                    fragment.endAddress,
                )
            }
            16 -> {
                val it = target as WalletJobHolder
                // Cancels the held disposable if there is one and then drops the reference, so a
                // second call finds null and does nothing.
                it.disposable?.let(TaskCancellation::cancel)
                it.disposable = null
                Unit
            }
            17 -> {
                val tracker = target as WalletResourceState
                val mgr = tracker.manager
                // The three collections are cleared together under the manager's lock, so code
                // synchronizing on it never sees them partly cleared; pendingResources is cleared
                // after the lock is released.
                synchronized(mgr) {
                    mgr.disposable.clear()
                    mgr.activeIds.clear()
                    mgr.pending.clear()
                }
                tracker.pendingResources.clear()
                Unit
            }
            18 -> {
                val fragment = target as BasePreferenceFragment
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this kind must only run while attached.
                val context: Context = fragment.requireContext()
                PreferenceBuilder(
                    context,
                    false,
                )
            }
            19 -> BasicTextKt.c(target as AnnotatedString)
            20 -> BiometricManagerCompat.b(target as BiometricAuthRequest)
            21 -> BiometricPromptApi28Impl.a(target as BiometricPromptApi28Impl)
            22 -> BiometricHolder.resolve(target as BiometricHolder)
            23 -> BottomSheetScaffoldKt.n(target as BottomSheetScaffoldState)
            24 -> {
                val it = target as ClosePositionFragment
                createArguments(
                    it.position.position.exchange,
                    it.position.position.symbol,
                )
            }
            25 -> createArguments(
                (target as CoinDetailsFragment).coinId,
            )
            26 -> createArguments(
                (target as CoinOverviewFragment).coinId,
            )
            27 -> {
                val act = target as AppCompatActivity
                val koin = getKoin(act)
                val scopeId =
                    getScopeId(act)
                // A scope already registered under this activity's scope id is reused; a new one
                // with the default qualifier is created only when the registry has none.
                koin.registry.scopes[scopeId]
                    ?: createScope(
                        act,
                        act,
                        ScopeQualifiers.DEFAULT,
                    )
            }
            28 -> {
                val it = target as RetainedScopeActivity
                // The view model is kept in the activity's viewModelStore, so it and the scope
                // stored in it outlive configuration changes.
                val viewModel = ViewModelLazy(
                    ScopeHolderViewModel::class,
                    { it.viewModelStore },
                    { it.defaultViewModelProviderFactory },
                    { it.defaultViewModelCreationExtras },
                ).value
                // The scope is created only on the first call for a given view model, and later
                // calls return the same one, so the non-null assertion below holds.
                if (viewModel.scope == null) {
                    val koin = getKoin(it)
                    val scopeId = getScopeId(it)
                    viewModel.scope = DependencyContainer.createScopeWithDefaults(
                        4,
                        koin,
                        getScopeName(it),
                        ScopeQualifiers.RETAINED,
                        scopeId,
                    )
                }
                viewModel.scope!!
            }
            else -> ComposeViewAdapter.i(target as ComposeViewAdapter)
        }
    }
}
