/*
 * Maps an integer selector to one deferred action, run each time invoke is called; most actions
 * fetch a view model for a screen. Each branch casts the untyped target and source to the types it
 * expects, so the selector and the two objects must match what that branch assumes, or a
 * ClassCastException is thrown. The view-model branches gather three inputs and pass them to
 * ViewModelResolver.resolveViewModel: a ViewModelStore, creation extras, and a scope from
 * Preconditions.scopeOf on the target. The store comes either from a fragment that the source
 * holds or from an owner that the source returns when invoked. The other branches do different
 * things: some ask the target's scope for AppDependencies, passing the source as parameters; one
 * wraps a looked-up converter, one calls a two-argument callback, and one opens a wallet's store
 * link.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.UriHandler
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.zalveria.android.feature.account.add.presentation.AddAccountListFragment
import com.zalveria.android.feature.account.list.presentation.AccountListFragment
import com.zalveria.android.feature.advert.presentation.AdvertIntroBottomSheetDialogFragment
import com.zalveria.android.feature.alert.advanced.presentation.indicator.AlertIndicatorParametersDialogFragment
import com.zalveria.android.feature.appkit.presentation.AppKitConnectFragment
import com.zalveria.android.feature.appkit.presentation.HyperliquidConnectFragment
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.decimal.presentation.DecimalShrinkIntroBottomSheetDialogFragment
import com.zalveria.android.feature.discover.category.presentation.CategoryListFragment
import com.zalveria.android.feature.discover.coin.list.presentation.CoinListFragment
import com.zalveria.android.feature.discover.core.presentation.ChangeSortDialog
import com.zalveria.android.feature.discover.core.presentation.DiscoverFilterListDialog
import com.zalveria.android.feature.entity.presentation.FundingsAggregatorFragment
import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.instrument.presentation.InstrumentTabSetupFragment
import com.zalveria.android.feature.news.presentation.NavNewsFragment
import com.zalveria.android.feature.wallet.presentation.NavWalletFragment
import com.zalveria.android.feature.watchlist.presentation.BaseWatchlistDialogFragment
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.ui.indicator.IndicatorListFragment
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.ui.settings.pin.LockSettingsFragment
import com.zalveria.android.ui.signin.EmailVerificationFragment
import kotlin.reflect.KClass

// Lazily resolves the view model or scoped dependency selected by [type].
class ViewModelInvoker(
    val type: Int,
    val target: Any?,
    val source: Any?
) : Function0<Any> {

    /**
     * The selected branch runs again on every call, and nothing is cached in this class. Whether a
     * returned view model is reused therefore depends only on the store and the resolver it was
     * handed. Branches 14 and 19 return Unit, so a caller expecting an object gets Unit for those
     * selectors.
     */
    override fun invoke(): Any {
        // Selectors 0 to 28 each have their own branch. Any other value, including a negative one,
        // falls through to the else branch and is handled as the watchlist navigation case.
        return when (type) {
            0 -> {
                // The target supplies the creation extras and the scope, and the source supplies
                // the store. The two can therefore be distinct fragment instances, even though
                // both are cast to the same class.
                val fragment = target as AccountListFragment
                // The provider's fragment is read directly rather than invoked, and it is cast to
                // AccountListFragment. The view model goes into that fragment's own store, and
                // androidx clears such a store with its owner. A provider holding any other
                // fragment type throws here.
                val store = ((source as FragmentProvider).fragment as AccountListFragment).viewModelStore
                // Despite the variable name, this holds creation extras, not a factory, and it is
                // always read from the target fragment in this kind of branch.
                val factory = fragment.defaultViewModelCreationExtras
                // The scope always comes from the target, even in branches where the store belongs
                // to a different owner.
                val rootScope = Preconditions.scopeOf(fragment)
                // params is null in every branch that calls resolveViewModel, so only the store,
                // the extras and the scope are handed to it.
                ViewModelResolver.resolveViewModel(
                    viewModelClass = AccountListViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            1 -> {
                val fragment = target as AddAccountListFragment
                // Same store source as branch 0: the provider's fragment, cast to
                // AddAccountListFragment.
                val store = ((source as FragmentProvider).fragment as AddAccountListFragment).viewModelStore
                val factory = fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = AddAccountListViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            2 -> {
                val fragment = target as AddIndicatorBottomSheetDialogFragment
                val provider = source as FragmentProvider
                // Invoking the provider yields the store owner. Unlike branch 0, this owner can be
                // an object other than the target, such as a parent fragment or the activity.
                val owner = provider.invoke()
                // The owner must implement ViewModelStoreOwner, or this cast throws before any
                // view model is resolved.
                val store = (owner as ViewModelStoreOwner).viewModelStore
                // Extras come from the owner only when it is a ComponentActivity; for any other
                // owner, the target's own extras are used. For example, if the owner is the
                // hosting activity, the activity's extras are used; if it is a parent fragment,
                // the target's extras are used and the parent's are never read.
                val factory = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras
                // The scope still comes from the target, so an owner's store is paired with a
                // scope taken from the target.
                val rootScope = Preconditions.scopeOf(fragment)
                // Branches 21 and 22 also request IndicatorViewModel through a FragmentProvider in
                // the same way.
                ViewModelResolver.resolveViewModel(
                    viewModelClass = IndicatorViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            3 -> {
                val fragment = target as AdvertIntroBottomSheetDialogFragment
                // The store comes from the provider's fragment, cast to
                // AdvertIntroBottomSheetDialogFragment, as in branch 0.
                val store = ((source as FragmentProvider).fragment as AdvertIntroBottomSheetDialogFragment).viewModelStore
                val factory = fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = AdvertIntroViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            4 -> {
                val fragment = target as AlertIndicatorParametersDialogFragment
                val provider = source as FragmentProvider
                // Same owner and extras handling as branch 2; here the branch resolves
                // AdvAlertViewModel.
                val owner = provider.invoke()
                val store = (owner as ViewModelStoreOwner).viewModelStore
                val factory = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = AdvAlertViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            5 -> {
                val fragment = target as AppKitConnectFragment
                // The store comes from the provider's fragment, cast to AppKitConnectFragment; the
                // extras and scope come from the target.
                val store = ((source as FragmentProvider).fragment as AppKitConnectFragment).viewModelStore
                val factory = fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = AppKitConnectViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            6 -> {
                val fragment = target as BaseWatchlistDialogFragment
                val provider = source as FragmentProvider
                // The owner comes from invoking the provider. The else branch also resolves
                // WatchlistsViewModel, but it gets its owner from a WatchlistFragmentProvider.
                val owner = provider.invoke()
                val store = (owner as ViewModelStoreOwner).viewModelStore
                val factory = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = WatchlistsViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            // Cases 7 and 8 share a BottomNavFragment target but differ in store: 7 takes
            // MainViewModel from the owner returned by the provider, while 8 takes
            // NavViewModel from the provider's fragment store.
            7 -> {
                val fragment = target as BottomNavFragment
                // BottomNavOwner is invoked for an owner here, while branch 8 reads its fragment
                // property instead.
                val provider = source as BottomNavOwner
                val owner = provider.invoke()
                val store = (owner as ViewModelStoreOwner).viewModelStore
                // If the returned owner is not a ComponentActivity, the extras fall back to this
                // BottomNavFragment's own extras.
                val factory = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = MainViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            8 -> {
                val fragment = target as BottomNavFragment
                // The fragment property is used without a cast to the target's class, and its
                // store is read directly.
                val store = (source as BottomNavOwner).fragment.viewModelStore
                val factory = fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = NavViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            // MainViewModel is also requested by cases 7 and 13; they share one instance only
            // when their providers return the same store owner.
            9 -> {
                val fragment = target as CategoryListFragment
                // The owner comes from a CategoryFragmentProvider, and MainViewModel is resolved
                // against that owner's store, as in branches 7 and 13.
                val provider = source as CategoryFragmentProvider
                val owner = provider.invoke()
                val store = (owner as ViewModelStoreOwner).viewModelStore
                val factory = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = MainViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            10 -> {
                val fragment = target as ChangeSortDialog
                // The store comes from the provider's fragment, cast to ChangeSortDialog.
                val store = ((source as FragmentProvider).fragment as ChangeSortDialog).viewModelStore
                val factory = fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = ChangeSortViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            11 -> {
                val fragment = target as ChartFragment
                // The source is passed whole as the lookup parameters; it is not unpacked here.
                val args = source as ChartParametersProvider
                val rootScope = Preconditions.scopeOf(fragment)
                // No store or extras are involved: AppDependencies is requested by class from the
                // target's scope, with no qualifier. Branches 23 and 26 do the same lookup.
                rootScope.get(
                    clazz = AppDependencies::class,
                    qualifier = null,
                    parameters = args
                )
            }

            12 -> {
                @Suppress("UNCHECKED_CAST")
                val converter = (target as ConverterRegistry).lookup as Function1<KClass<*>, Any?>
                val kClass = source as KClass<*>
                // The lookup's result must be a non-null ValueConverter. A null result, or a value
                // of another type, makes this cast throw before the LazyConverter is built.
                LazyConverter(converter.invoke(kClass) as ValueConverter)
            }

            13 -> {
                val fragment = target as CoinListFragment
                val provider = source as CoinListFragmentProvider
                // The owner comes from a CoinListFragmentProvider; the store and extras are chosen
                // the same way as in branch 9.
                val owner = provider.invoke()
                val store = (owner as ViewModelStoreOwner).viewModelStore
                val factory = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = MainViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            14 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as Function2<Any?, Any?, Any?>
                val entry = source as CallbackArgs
                // first and second are passed in that order, so whatever CallbackArgs holds as
                // first becomes the callback's first argument.
                callback.invoke(entry.first, entry.second)
                // The callback's return value is discarded, and the branch always returns Unit.
                Unit
            }

            15 -> {
                val fragment = target as DecimalShrinkIntroBottomSheetDialogFragment
                // DecimalShrinkOwner's fragment is read without a cast to the target's class, and
                // its store is used directly.
                val store = (source as DecimalShrinkOwner).fragment.viewModelStore
                val factory = fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = DecimalShrinkIntroViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            16 -> {
                val fragment = target as DiscoverFilterListDialog
                // The store comes from the provider's fragment, cast to DiscoverFilterListDialog.
                val store = ((source as FragmentProvider).fragment as DiscoverFilterListDialog).viewModelStore
                val factory = fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = DiscoverFilterViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            17 -> {
                val fragment = target as EmailVerificationFragment
                // The store comes from the provider's fragment, cast to EmailVerificationFragment.
                val store = ((source as FragmentProvider).fragment as EmailVerificationFragment).viewModelStore
                val factory = fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = EmailVerificationViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            18 -> {
                val fragment = target as FundingsAggregatorFragment
                // FundingsFragmentOwner's fragment is used without a cast, and its store holds the
                // view model.
                val store = (source as FundingsFragmentOwner).fragment.viewModelStore
                val factory = fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = FundingsAggregatorViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            19 -> {
                val uriHandler = target as UriHandler
                // playStore may be null, and only a non-null link is passed to the UriHandler.
                val link = (source as Wallet).playStore
                // For example, a wallet whose playStore is null opens nothing and only logs an
                // error. In either case the branch returns Unit.
                if (link != null) uriHandler.openUri(link)
                else Logger.e("Invalid play store link")
                Unit
            }

            20 -> {
                val fragment = target as HyperliquidConnectFragment
                // The store comes from the provider's fragment, cast to
                // HyperliquidConnectFragment.
                val store = ((source as FragmentProvider).fragment as HyperliquidConnectFragment).viewModelStore
                val factory = fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = HyperliquidConnectViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            21 -> {
                val fragment = target as IndicatorEditFragment
                val provider = source as FragmentProvider
                // The owner comes from invoking the FragmentProvider. Extras fall back to the
                // IndicatorEditFragment when the owner is not an activity.
                val owner = provider.invoke()
                val store = (owner as ViewModelStoreOwner).viewModelStore
                val factory = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = IndicatorViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            22 -> {
                val fragment = target as IndicatorListFragment
                val provider = source as FragmentProvider
                // Same owner handling as branch 21, with an IndicatorListFragment target.
                val owner = provider.invoke()
                val store = (owner as ViewModelStoreOwner).viewModelStore
                val factory = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = IndicatorViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            23 -> {
                val activity = target as InstrumentTabActivity
                // The lookup is the same as in branch 11, but the scope is taken from an activity
                // target rather than a fragment.
                val args = source as InstrumentTabParametersProvider
                val rootScope = Preconditions.scopeOf(activity)
                rootScope.get(
                    clazz = AppDependencies::class,
                    qualifier = null,
                    parameters = args
                )
            }

            24 -> {
                val fragment = target as InstrumentTabSetupFragment
                val provider = source as FragmentOwner
                // FragmentOwner is invoked here for an owner, while branches 25, 27 and 28 read
                // its fragment property instead.
                val owner = provider.invoke()
                val store = (owner as ViewModelStoreOwner).viewModelStore
                // Extras come from the owner only if it is a ComponentActivity; otherwise they
                // come from the InstrumentTabSetupFragment.
                val factory = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = InstrumentTabSetupViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            25 -> {
                val fragment = target as LockSettingsFragment
                // FragmentOwner's fragment is cast to LockSettingsFragment, and a different
                // fragment type throws.
                val store = ((source as FragmentOwner).fragment as LockSettingsFragment).viewModelStore
                val factory = fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = LockSettingsViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            26 -> {
                val activity = target as MainActivity
                // The lookup is the same as in branches 11 and 23, this time from MainActivity's
                // scope with its own parameters.
                val args = source as MainParametersProvider
                val rootScope = Preconditions.scopeOf(activity)
                rootScope.get(
                    clazz = AppDependencies::class,
                    qualifier = null,
                    parameters = args
                )
            }

            27 -> {
                val fragment = target as NavNewsFragment
                // FragmentOwner's fragment is cast to NavNewsFragment to reach its store.
                val store = ((source as FragmentOwner).fragment as NavNewsFragment).viewModelStore
                val factory = fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = NavNewsViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            28 -> {
                val fragment = target as NavWalletFragment
                // FragmentOwner's fragment is cast to NavWalletFragment to reach its store.
                val store = ((source as FragmentOwner).fragment as NavWalletFragment).viewModelStore
                val factory = fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = NavWalletViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }

            else -> {
                // Every selector not matched above reaches this branch. An out-of-range type
                // therefore casts target to NavWatchlistFragment and throws if target is anything
                // else.
                val fragment = target as NavWatchlistFragment
                val provider = source as WatchlistFragmentProvider
                // The owner comes from a WatchlistFragmentProvider. Extras fall back to this
                // fragment's own when the owner is not a ComponentActivity, as in branch 2.
                val owner = provider.invoke()
                val store = (owner as ViewModelStoreOwner).viewModelStore
                val factory = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                    ?: fragment.defaultViewModelCreationExtras
                val rootScope = Preconditions.scopeOf(fragment)
                ViewModelResolver.resolveViewModel(
                    viewModelClass = WatchlistsViewModel::class,
                    store = store,
                    factory = factory,
                    koinScope = rootScope,
                    params = null,
                )
            }
        }
    }
}
