/*
 * Picks one of thirty branches by the integer kind, each tied to one fragment class, and when
 * invoked looks up a view model through ViewModelResolver.resolve. Each lookup gets a class key, a
 * view model store, creation extras, a scope and a fallback factory supplier. The class implements
 * () -> Any?, so it can be handed anywhere a no-argument producer is expected, and no work happens
 * until invoke runs. Most branches cast the owner supplier object itself to a producer type and
 * read the fragment it carries. Kinds 1, 8 and 10 instead call the supplier and treat its result
 * as a ViewModelStoreOwner. The factory supplier is never called here, only passed on.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.zalveria.android.feature.account.details.presentation.AccountDetailsFragment
import com.zalveria.android.feature.account.details.presentation.BalanceDetailsFragment
import com.zalveria.android.feature.account.details.presentation.InstrumentSelectFragment
import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditFragment
import com.zalveria.android.feature.alert.edit.presentation.AlertEditFragment
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.discover.category.presentation.CategoryListFragment
import com.zalveria.android.feature.discover.coin.details.presentation.CoinDetailsFragment
import com.zalveria.android.feature.discover.coin.details.presentation.CoinOverviewFragment
import com.zalveria.android.feature.discover.coin.list.presentation.CoinListFragment
import com.zalveria.android.feature.discover.core.presentation.DiscoverFilterPresetListDialog
import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog
import com.zalveria.android.feature.discover.core.presentation.NumberFilterConfigureDialog
import com.zalveria.android.feature.explore.presentation.InstrumentExploreFragment
import com.zalveria.android.feature.note.presentation.InstrumentNoteListFragment
import com.zalveria.android.feature.order.constructor.OrderFormContainerFragment
import com.zalveria.android.feature.order.constructor.demo.presentation.OrderFormDemoFragment
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.feature.orderbook.presentation.OrderbookFragment
import com.zalveria.android.feature.position.presenation.ClosePositionFragment
import com.zalveria.android.feature.position.presenation.FundingListFragment
import com.zalveria.android.feature.position.presenation.PositionListFragment
import com.zalveria.android.feature.reward.presentation.PromoEventFragment
import com.zalveria.android.feature.trade.list.presentation.TradeListFragment
import com.zalveria.android.feature.wallet.presentation.WalletDetailsFragment
import com.zalveria.android.feature.wallet.setup.derivable.accounts.presentation.WalletSetupDerivableAccountsFragment
import com.zalveria.android.feature.wallet.setup.topup.presentation.WalletSetupPurchaseFragment
import com.zalveria.android.feature.wallet.transaction.presentation.TransactionListFragment

/**
 * Lazily resolves the view model of the fragment selected by [kind].
 */
class ViewModelLazyInit(
    val fragment: Fragment,
    val kind: Int,
    val ownerProvider: () -> Any?,
    val factoryProvider: () -> Any?,
) : () -> Any? {

    /**
     * Runs the branch chosen by kind and returns whatever resolve returns, typed Any?, so callers
     * must cast to the view model they expect. Nothing is stored on the instance, so each call
     * repeats the casts and the lookup. Every branch first casts fragment to one concrete class,
     * so a fragment that does not match kind throws ClassCastException before the owner supplier
     * is touched. In every branch the scope and, except where an activity owner supplies them, the
     * extras come from f, not from the owner.
     */
    override fun invoke(): Any? {
        // Kinds 0 to 28 each have a branch, and any other value, negative or above 28, falls to
        // the else branch. Several kinds share a key: 0 and 26 both pass AccountDetailsHolder, 7
        // and 22 pass PositionViewModel, and 8 and 10 pass CoinDetailsViewModel. Kinds 5 and 6
        // both use ChartFragment but pass two different keys.
        return when (kind) {
            0 -> {
                // f supplies only the extras and the scope here, while the store comes from
                // whatever fragment the owner supplier carries, which need not be the same
                // instance.
                val f = fragment as AccountDetailsFragment
                // The supplier is not invoked in this branch. The lambda object itself must be a
                // FragmentSourceProducer and its source must be an AccountDetailsFragment, or the
                // cast throws ClassCastException. Reading viewModelStore on a Fragment that is not
                // attached to a FragmentManager throws IllegalStateException in androidx.
                ViewModelResolver.resolve(
                    key = AccountDetailsHolder::class,
                    store = ((ownerProvider as FragmentSourceProducer).source as AccountDetailsFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            1 -> {
                val f = fragment as AdvAlertEditFragment
                // This branch calls the supplier, and the result must implement
                // ViewModelStoreOwner. Because the cast is not a safe one, a null or any other
                // value throws ClassCastException.
                val owner = ownerProvider.invoke() as ViewModelStoreOwner
                // If the owner is a ComponentActivity, its extras are passed. For any other owner,
                // for example a Fragment, as? yields null and the elvis falls back to f's extras.
                // So an activity owner gives activity extras, and a fragment owner gives this
                // fragment's extras.
                ViewModelResolver.resolve(
                    key = AdvAlertViewModel::class,
                    store = owner.viewModelStore,
                    extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                        ?: f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            2 -> {
                val f = fragment as AlertEditFragment
                // AlertEditOwnerProducer exposes its fragment directly, so no second cast to a
                // concrete fragment class is applied before reading viewModelStore.
                ViewModelResolver.resolve(
                    key = AlertEditViewModel::class,
                    store = (ownerProvider as AlertEditOwnerProducer).fragment.viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            3 -> {
                val f = fragment as BalanceDetailsFragment
                // This branch has the same shape as kind 0. The supplier must be a
                // FragmentSourceProducer whose source is a BalanceDetailsFragment, and the key is
                // WalletBalanceViewModel2.
                ViewModelResolver.resolve(
                    key = WalletBalanceViewModel2::class,
                    store = ((ownerProvider as FragmentSourceProducer).source as BalanceDetailsFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            4 -> {
                val f = fragment as CategoryListFragment
                // CategoryListFragment is paired with the key BalanceGroupViewModel. The store is
                // read from the fragment of CategoryListOwnerProducer without a further cast.
                ViewModelResolver.resolve(
                    key = BalanceGroupViewModel::class,
                    store = (ownerProvider as CategoryListOwnerProducer).fragment.viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            5 -> {
                val f = fragment as ChartFragment
                // Kinds 5 and 6 both cast to ChartFragment and both read the store from a
                // ChartOwnerProducer. They differ only in the key passed: ChartViewModel2 here,
                // ChartViewModel in kind 6.
                ViewModelResolver.resolve(
                    key = ChartViewModel2::class,
                    store = (ownerProvider as ChartOwnerProducer).fragment.viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            6 -> {
                val f = fragment as ChartFragment
                // This branch is the same as kind 5 apart from the key. Changing one chart branch
                // without the other makes the two lookups use different stores or extras.
                ViewModelResolver.resolve(
                    key = ChartViewModel::class,
                    store = (ownerProvider as ChartOwnerProducer).fragment.viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            7 -> {
                val f = fragment as ClosePositionFragment
                // Kind 7 passes PositionViewModel, the same key as kind 22. Its store comes from
                // ClosePositionOwnerProducer, whereas kind 22 uses FragmentOwnerProducer.
                ViewModelResolver.resolve(
                    key = PositionViewModel::class,
                    store = (ownerProvider as ClosePositionOwnerProducer).fragment.viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            8 -> {
                val f = fragment as CoinDetailsFragment
                // Like kind 1, this branch invokes the supplier and requires a ViewModelStoreOwner
                // result, choosing activity extras over fragment extras when the owner is a
                // ComponentActivity.
                val owner = ownerProvider.invoke() as ViewModelStoreOwner
                ViewModelResolver.resolve(
                    key = CoinDetailsViewModel::class,
                    store = owner.viewModelStore,
                    extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                        ?: f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            9 -> {
                val f = fragment as CoinListFragment
                // CoinListFragment reads its store from CoinListOwnerProducer's fragment, with
                // CoinListViewModel as the key.
                ViewModelResolver.resolve(
                    key = CoinListViewModel::class,
                    store = (ownerProvider as CoinListOwnerProducer).fragment.viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            10 -> {
                val f = fragment as CoinOverviewFragment
                // This branch matches kind 8 except for the fragment cast to CoinOverviewFragment.
                // When both suppliers return the same owner, the two screens pass the same key and
                // the same store.
                val owner = ownerProvider.invoke() as ViewModelStoreOwner
                ViewModelResolver.resolve(
                    key = CoinDetailsViewModel::class,
                    store = owner.viewModelStore,
                    extras = (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                        ?: f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            11 -> {
                val f = fragment as DiscoverFilterPresetListDialog
                // The dialog is reached through FragmentSourceProducer, and its source must be a
                // DiscoverFilterPresetListDialog, with DiscoverFilterViewModel2 as the key.
                ViewModelResolver.resolve(
                    key = DiscoverFilterViewModel2::class,
                    store = ((ownerProvider as FragmentSourceProducer).source as DiscoverFilterPresetListDialog).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            12 -> {
                val f = fragment as FundingListFragment
                // FundingListFragment also goes through FragmentSourceProducer, passing
                // ExchangeFundingsViewModel. This is the last branch that reads source.
                ViewModelResolver.resolve(
                    key = ExchangeFundingsViewModel::class,
                    store = ((ownerProvider as FragmentSourceProducer).source as FundingListFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            13 -> {
                val f = fragment as InstrumentExploreFragment
                // From here through kind 23, except kind 17, the supplier must be a
                // FragmentOwnerProducer. Its fragment is cast to the same class as f before the
                // store is read.
                ViewModelResolver.resolve(
                    key = InstrumentExploreViewModel::class,
                    store = ((ownerProvider as FragmentOwnerProducer).fragment as InstrumentExploreFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            14 -> {
                val f = fragment as InstrumentNoteListFragment
                // InstrumentNoteListFragment is paired with SelectionViewModel, and its store
                // comes from the FragmentOwnerProducer fragment cast to
                // InstrumentNoteListFragment.
                ViewModelResolver.resolve(
                    key = SelectionViewModel::class,
                    store = ((ownerProvider as FragmentOwnerProducer).fragment as InstrumentNoteListFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            15 -> {
                val f = fragment as InstrumentSelectFragment
                // InstrumentSelectFragment passes InstrumentSearchViewModel, and its store comes
                // from the carried fragment after a cast to InstrumentSelectFragment.
                ViewModelResolver.resolve(
                    key = InstrumentSearchViewModel::class,
                    store = ((ownerProvider as FragmentOwnerProducer).fragment as InstrumentSelectFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            16 -> {
                val f = fragment as ListFilterConfigureDialog
                // ListFilterConfigureDialog is handled like the other fragments, with its extras
                // taken from f and FilterSearchViewModel as the key.
                ViewModelResolver.resolve(
                    key = FilterSearchViewModel::class,
                    store = ((ownerProvider as FragmentOwnerProducer).fragment as ListFilterConfigureDialog).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            17 -> {
                val f = fragment as NumberFilterConfigureDialog
                // Kind 17 breaks the FragmentOwnerProducer run. NumberFilterOwnerProducer exposes
                // its fragment without a second cast, and the key is NumberFilterViewModel.
                ViewModelResolver.resolve(
                    key = NumberFilterViewModel::class,
                    store = (ownerProvider as NumberFilterOwnerProducer).fragment.viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            18 -> {
                val f = fragment as OrderFormContainerFragment
                // OrderFormContainerFragment passes InstrumentViewModel, and its store comes from
                // the FragmentOwnerProducer fragment cast to OrderFormContainerFragment.
                ViewModelResolver.resolve(
                    key = InstrumentViewModel::class,
                    store = ((ownerProvider as FragmentOwnerProducer).fragment as OrderFormContainerFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            19 -> {
                val f = fragment as OrderFormDemoFragment
                // OrderFormDemoFragment passes OrderConstructorViewModel, and its store comes from
                // the carried fragment cast to OrderFormDemoFragment.
                ViewModelResolver.resolve(
                    key = OrderConstructorViewModel::class,
                    store = ((ownerProvider as FragmentOwnerProducer).fragment as OrderFormDemoFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            20 -> {
                val f = fragment as OrderListFragment
                // OrderListFragment passes ExchangeOrdersViewModel, and its store comes from the
                // carried fragment after a cast to OrderListFragment.
                ViewModelResolver.resolve(
                    key = ExchangeOrdersViewModel::class,
                    store = ((ownerProvider as FragmentOwnerProducer).fragment as OrderListFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            21 -> {
                val f = fragment as OrderbookFragment
                // OrderbookFragment passes AppPreferences as the key. The store, extras, scope and
                // fallback follow the same pattern as the branches around it.
                ViewModelResolver.resolve(
                    key = AppPreferences::class,
                    store = ((ownerProvider as FragmentOwnerProducer).fragment as OrderbookFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            22 -> {
                val f = fragment as PositionListFragment
                // Kind 22 shares the PositionViewModel key with kind 7. Here the store is read
                // from a PositionListFragment carried by FragmentOwnerProducer.
                ViewModelResolver.resolve(
                    key = PositionViewModel::class,
                    store = ((ownerProvider as FragmentOwnerProducer).fragment as PositionListFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            23 -> {
                val f = fragment as PromoEventFragment
                // PromoEventFragment is the last FragmentOwnerProducer branch, and it passes
                // PromoEventViewModel.
                ViewModelResolver.resolve(
                    key = PromoEventViewModel::class,
                    store = ((ownerProvider as FragmentOwnerProducer).fragment as PromoEventFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            24 -> {
                val f = fragment as TradeListFragment
                // Kinds 24, 27 and 28 require a FragmentTargetProducer. Its target is cast to the
                // branch's fragment class before the store is read, so a target of another class
                // throws ClassCastException.
                ViewModelResolver.resolve(
                    key = TradeSummaryViewModel::class,
                    store = ((ownerProvider as FragmentTargetProducer).target as TradeListFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            25 -> {
                val f = fragment as TransactionListFragment
                // TransactionListOwnerProducer exposes its fragment directly, with no second cast,
                // and the key is TransactionViewModel.
                ViewModelResolver.resolve(
                    key = TransactionViewModel::class,
                    store = (ownerProvider as TransactionListOwnerProducer).fragment.viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            26 -> {
                val f = fragment as WalletDetailsFragment
                // Kind 26 reuses AccountDetailsHolder from kind 0, but with WalletDetailsFragment
                // and a WalletDetailsOwnerProducer store, so the two kinds look up the same key
                // through different producers.
                ViewModelResolver.resolve(
                    key = AccountDetailsHolder::class,
                    store = (ownerProvider as WalletDetailsOwnerProducer).fragment.viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            27 -> {
                val f = fragment as WalletSelectBottomSheetDialogFragment
                // WalletSelectBottomSheetDialogFragment passes InstrumentDetailsViewModel and
                // reads its store from the FragmentTargetProducer target.
                ViewModelResolver.resolve(
                    key = InstrumentDetailsViewModel::class,
                    store = ((ownerProvider as FragmentTargetProducer).target as WalletSelectBottomSheetDialogFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            28 -> {
                val f = fragment as WalletSetupDerivableAccountsFragment
                // WalletSetupDerivableAccountsFragment passes SeedphraseViewModel, and its store
                // comes from the target cast to WalletSetupDerivableAccountsFragment.
                ViewModelResolver.resolve(
                    key = SeedphraseViewModel::class,
                    store = ((ownerProvider as FragmentTargetProducer).target as WalletSetupDerivableAccountsFragment).viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
            else -> {
                // Every kind outside 0 to 28 lands here. A kind with no branch of its own, paired
                // with any fragment other than WalletSetupPurchaseFragment, therefore throws
                // ClassCastException at this cast rather than returning nothing.
                val f = fragment as WalletSetupPurchaseFragment
                ViewModelResolver.resolve(
                    key = WalletRedirectViewModel::class,
                    store = (ownerProvider as WalletSetupPurchaseOwnerProducer).fragment.viewModelStore,
                    extras = f.defaultViewModelCreationExtras,
                    scope = Preconditions2.scopeOf(f),
                    fallback = factoryProvider,
                )
            }
        }
    }
}
