/*
 * Observer for the trade list fragment whose behaviour is picked by kind. Kind 0 takes a clicked
 * LedgerEntry and, when the fragment has no symbol id, opens the instrument tab screen for that
 * entry's symbol and exchange. Any other kind takes a Resource of OrderListState and stores it on
 * the fragment as the current resource. It then drives the progress bar, the list adapter and the
 * empty or error layout from that resource. Last, while the fragment is visible, it compares the
 * new resource with the previous one to decide whether the search menu needs refreshing.
 */
package unnamed

import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.trade.list.presentation.TradeListFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.setupErrorLayout
import kotlin.reflect.KClass

class TradeListObserver(
    val fragment: TradeListFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // kind is fixed at construction, so one instance serves only one of the two roles.
        when (this.kind) {
            0 -> {
                // The cast throws if kind 0 receives anything but a LedgerEntry.
                value as LedgerEntry
                val factory = TradeListFragment.factory
                // A non-null symbol id makes the click do nothing.
                if (this.fragment.getSymbolId5() == null) {
                    val DEFAULT_FLAGS = InstrumentTabActivity.DEFAULT_FLAGS
                    val context1 = this.fragment.requireContext()
                    this.fragment.startActivity((AppHelper.instrumentTabIntentWithItem(
                        context = context1,
                        symbol = value.symbol,
                        exchange = value.exchange
                    )))
                }
            }
            else -> {
                value as Resource<*>
                val factory = TradeListFragment.factory
                // Progress is shown first (0 is View.VISIBLE) and hidden again (8 is View.GONE)
                // once there are rows to draw or the state is Failure or None.
                val progressInit = (this.fragment.getBinding() as OrderListBinding).progressInit
                progressInit.visibility = 0
                // The old resource is read before it is overwritten, because the search-menu check
                // at the end compares old and new.
                val resource1 = this.fragment.resource
                this.fragment.resource = value
                val data = value.data as OrderListState?
                run l1@{
                    if (data != null) {
                        val items = data.items
                        // Rows are drawn for a Success, or for any other state whose data still
                        // counts rows. For example, a Loading carrying 5 cached rows shows them
                        // with the progress bar hidden. A non-Success with totalCount 0 falls
                        // through to the state branches below.
                        if (value is Success<*> || data.totalCount > 0) {
                            val progressInit1 =
                                (this.fragment.getBinding() as OrderListBinding).progressInit
                            progressInit1.visibility = 8
                            this.fragment.adapter.setItems(items, false)
                            // 1 when the list holds no AlertRow, else 0
                            val i: Int
                            run l@{
                                var i1: Int
                                // An empty collection gives 1 without iterating. Otherwise the
                                // scan stops at the first AlertRow: [AlertRow, x] gives 0 at the
                                // first element, while [x, y] runs to the end and gives 1.
                                if (items !is Collection<*> || items.isNotEmpty()) {
                                    val it = items.iterator()
                                    while (true) {
                                        if (it.hasNext()) {
                                            if (it.next() !is AlertRow) continue
                                            i1 = 0
                                            break
                                        } else {
                                            i1 = 1
                                            break
                                        }
                                    }
                                } else {
                                    i1 = 1
                                }
                                i = i1
                            }
                            val searchActive = data.isSearchActive
                            val query = data.searchQuery
                            // A list with no AlertRow counts as empty here, so the empty layout is
                            // set up even when other rows were just given to the adapter.
                            if (i != 0) {
                                val layoutEmptyList =
                                    (this.fragment.getBinding() as OrderListBinding).layoutEmptyList
                                val title = this.fragment.getString(R.string.empty_trades_title)
                                layoutEmptyList.setupEmptyListLayout(
                                    R.drawable.ic_trades_dark,
                                    title,
                                    when {
                                        // The subtitle names the query only while a search is
                                        // active and the query is non-null; otherwise it is null.
                                        searchActive && query != null -> this.fragment.getString(
                                            R.string.search_empty_result,
                                            query
                                        )
                                        else -> null
                                    }
                                )

                                // Returning from l1 skips the Loading, Failure and None branches
                                // but still runs the search-menu check below.
                                return@l1
                            } else {
                                val layoutEmptyList =
                                    (this.fragment.getBinding() as OrderListBinding).layoutEmptyList
                                layoutEmptyList.hide()

                                return@l1
                            }
                        }
                    }
                    // Reached when data is null, or when a non-Success state has a totalCount of
                    // zero or less.
                    if (value is Loading<*>) {
                        // Loading clears the rows and shows the progress bar with the empty layout
                        // hidden.
                        this.fragment.adapter.clear()
                        val progressInit1 =
                            (this.fragment.getBinding() as OrderListBinding).progressInit
                        progressInit1.visibility = 0
                        val layoutEmptyList =
                            (this.fragment.getBinding() as OrderListBinding).layoutEmptyList
                        layoutEmptyList.hide()
                    } else if (value is Failure<*>) {
                        this.fragment.adapter.clear()
                        val progressInit1 =
                            (this.fragment.getBinding() as OrderListBinding).progressInit
                        progressInit1.visibility = 8
                        val layoutEmptyList =
                            (this.fragment.getBinding() as OrderListBinding).layoutEmptyList
                        // The throwable's message becomes the layout text and may be null.
                        layoutEmptyList.setupErrorLayout(
                            imageRes = R.drawable.ic_trades_dark,
                            titleRes = R.string.error_trades_title,
                            text = value.throwable.message
                        )
                    } else if (value is None<*>) {
                        // None clears the rows and shows the empty layout with the
                        // exchange_account_unavailable text.
                        this.fragment.adapter.clear()
                        val progressInit1 =
                            (this.fragment.getBinding() as OrderListBinding).progressInit
                        progressInit1.visibility = 8
                        val layoutEmptyList =
                            (this.fragment.getBinding() as OrderListBinding).layoutEmptyList
                        layoutEmptyList.setupEmptyListLayout(
                            imageRes = R.drawable.ic_trades_dark,
                            titleRes = R.string.empty_trades_title,
                            text = R.string.exchange_account_unavailable
                        )
                    }
                }
                // The search menu is touched only while the fragment is visible.
                if (this.fragment.isVisible) {
                    val previousClass: KClass<*>? = if (resource1 != null) resource1::class else null
                    // A change of resource type, such as Loading to Success, skips this block and
                    // refreshes the menu at the end. A first resource does the same, since a null
                    // previous class never matches.
                    if (previousClass == value::class) {
                        // Same type: refresh when the count drops to zero from a non-zero or
                        // unknown count, for example 3 to 0.
                        if (resource1 == null || (resource1.data as OrderListState?)?.totalCount != 0) {
                            val data1 = value.data as OrderListState?
                            if (data1 != null && data1.totalCount == 0) {
                                this.fragment.updateSearchMenu()
                                return
                            }
                        }
                        // Also refresh when the count leaves zero, for example 0 to 5. New null
                        // data counts as leaving zero, because null is not equal to 0.
                        if (resource1 != null) {
                            val data1 = resource1.data as OrderListState?
                            if (data1 != null && data1.totalCount == 0) {
                                val data1 = value.data as OrderListState?
                                if (data1?.totalCount != 0) {
                                    this.fragment.updateSearchMenu()
                                    return
                                }
                            }
                        }
                        // Also refresh when search goes from active to inactive. A same-type
                        // update that matches none of these three cases leaves the menu alone.
                        if (resource1 != null) {
                            val data1 = resource1.data as OrderListState?
                            if (data1 != null && data1.isSearchActive) {
                                val data1 = value.data as OrderListState?
                                if (data1 != null && !data1.isSearchActive) {
                                    this.fragment.updateSearchMenu()
                                    return
                                }
                            }
                        }

                        return
                    }
                    // Reached only when the resource type changed or there was no previous
                    // resource.
                    this.fragment.updateSearchMenu()
                }
            }
        }

        return
    }
}
