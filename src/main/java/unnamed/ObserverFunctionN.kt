/*
 * A single function object that dispatches on kind to one of sixteen behaviours. It casts first
 * and second to the values captured at construction and casts o to the incoming argument. Kinds 0
 * to 7 and 9 update wallet, transfer, watchlist and widget screens or data. Kinds 8 and 10 to 15
 * forward to Compose and WorkManager helpers. The kind fixes the types that first, second and o
 * must have, and a mismatch fails with ClassCastException at the cast.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.material3.WideNavigationRailKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkNameDao_Impl
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkProgressDao_Impl
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao_Impl
import com.zalveria.android.R
import com.zalveria.android.feature.account.select.WalletSelectBottomSheetDialogFragment
import com.zalveria.android.feature.wallet.transfer.WalletTransferEpoxyController
import com.zalveria.android.feature.wallet.transfer.WalletTransferFragment
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.feature.watchlist.presentation.WatchlistFragment
import com.zalveria.android.feature.watchlist.select.presentation.WatchlistSelectDialogFragment
import com.zalveria.android.feature.widget.data.dto.TickerDto
import com.zalveria.android.feature.widget.data.dto.WidgetDto
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.extensions.hideKeyboard
import com.zalveria.android.util.extensions.removeFirst
import io.reactivex.Single
import java.util.UUID
import kotlin.jvm.functions.Function1

/**
 * kind selects the branch in invoke; first and second are fixed once and reused on every call.
 */
class ObserverFunctionN(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any> {

    /**
     * Returns Unit for the screen branches. Otherwise it returns a row list, updated
     * WatchlistsData, a Single, a rebuilt WidgetDto or whatever the forwarded call returns.
     */
    override fun invoke(o: Any?): Any = when (kind) {
        0 -> {
            val fragment = first as WalletSelectBottomSheetDialogFragment
            val selectContext = second as WalletSelectContext
            val uiModel = o as WalletSelectUiModel

            // An empty account list dismisses the sheet, yet the summary and title below are still
            // set.
            if (uiModel.accounts.isEmpty()) {
                fragment.dismiss()
            } else {
                selectContext.submitItems(uiModel.accounts)
            }

            // Edit shows the summary only for a non-blank action; Create always hides it.
            when (fragment.action2) {
                SelectAction3.Edit -> {
                    // A null action becomes empty, so it counts as blank and the summary is
                    // hidden.
                    if (!(fragment.action ?: "").isNullOrBlank()) {
                        fragment.binding.dialogSummary.text =
                            fragment.getString(R.string.account_wallets_incompatible, fragment.action)
                        fragment.binding.dialogSummary.visibility = View.VISIBLE
                    } else {
                        fragment.binding.dialogSummary.visibility = View.GONE
                    }
                }
                SelectAction3.Create -> {
                    fragment.binding.dialogSummary.visibility = View.GONE
                }
            }

            fragment.binding.dialogTitle.text = fragment.getString(R.string.wallet_select_title)
            fragment.binding.dialogTitle.visibility = View.VISIBLE

            Unit
        }
        // The existing rows plus one WalletRowItem per address go to at6.t. The balance request
        // for the same addresses is mapped through ObserverFunctionL with kind 21, and the two are
        // combined by at6.u.
        1 -> {
            val viewModel = first as SeedphraseViewModel
            val rows = second as ArrayList<Any>
            val accounts = o as List<SolanaWallet>

            viewModel.items.addAll(accounts)

            val walletRows = accounts.map { item -> WalletRowItem(item.address) }

            val rowsObservable = at6.t(rows + walletRows)

            val repository = viewModel.requestService
            val addresses = accounts.map { it.address }

            // The cast requires requestService to be a WsMarketDataRepository; any other type
            // throws ClassCastException.
            val balances = (repository as WsMarketDataRepository).requestChainAccountBalances(addresses)

            val balanceMapper = ObserverFunctionL(accounts, rows, viewModel, 21)
            val mapper = FunctionAdapter7(balanceMapper, 15)

            at6.u(rowsObservable, MappedSingle(balances, mapper, 1).toObservable())
        }
        // Builds one row per wallet in wallet order. Each wallet is paired with the first balance
        // whose publicKey equals its address, or null if none matches, and flagged when its
        // address equals viewModel.message.
        2 -> {
            val wallets = first as List<SolanaWallet>
            val viewModel = second as SeedphraseViewModel
            val balances = o as List<ChainBalance>

            val rows = ArrayList<Any>()

            for (wallet in wallets) {
                val balance = balances.firstOrNull { item ->
                    item.publicKey == wallet.address
                }
                rows.add(
                    viewModel.createRow(wallet, balance, wallet.address == viewModel.message)
                )
            }

            val result = ArrayList<Any>(rows)
            // UnitValue goes after all wallet rows, so two wallets give a three-entry result.
            result.add(UnitValue)
            result
        }
        3 -> {
            val fragment = first as WalletTransferFragment
            val controller = second as WalletTransferEpoxyController
            val resource = o as Resource<*>

            // Null when the resource carries no data.
            val transferResult = (resource.data as WalletTransferState?)?.transferResult

            // The spinner shows, and touches are intercepted, while either the resource or the
            // transfer result is Loading.
            fragment.binding.progress.visibility =
                if (resource !is Loading && transferResult !is Loading) View.INVISIBLE else View.VISIBLE
            fragment.binding.container.setInterceptTouchEvents(resource is Loading || transferResult is Loading)
            // Send is enabled only when state exists, canSend is true and no transfer is Loading.
            // Null data makes canSend null, which counts as false.
            fragment.binding.buttonSend.isEnabled =
                (resource.data as WalletTransferState?)?.transferResult !is Loading &&
                    ((resource.data as WalletTransferState?)?.canSend == true)

            // Without data the controller keeps its previous state, but accountList below is still
            // set to null.
            if (resource.data != null) {
                controller.setData(resource.data as WalletTransferState)
            }

            fragment.accountList = (resource.data as WalletTransferState?)?.accountList

            // This call runs on every emission, not only the first.
            fragment.binding.recyclerView.onScrollListener(
                onScrollFinished = DispatchingFunction3(fragment, 7),
            )

            if (transferResult is Success) {
                val activity: FragmentActivity? = fragment.activity
                if (activity != null) {
                    activity.hideKeyboard()
                }

                // The tag check stops a repeated Success emission from stacking a second result
                // dialog.
                if (fragment.childFragmentManager.findFragmentByTag("transaction_result") == null) {
                    val data = transferResult.data as TransactionResultUiModel
                    val dialog = AppEventsHelper.createTransactionResultFragment(data)
                    dialog.show(fragment.childFragmentManager, "transaction_result")
                }
            } else if (transferResult is Failure) {
                // While alertDialog is non-null, a later Failure shows nothing, so only one error
                // dialog is open at a time.
                if (fragment.alertDialog == null) {
                    val message = transferResult.throwable.message
                    // requireContext throws when the fragment is not attached, so the dialog is
                    // skipped when it is detached.
                    if (!fragment.isDetached) {
                        val builder = AlertDialog.Builder(fragment.requireContext())
                            .setTitle(R.string.error_title)
                            .setMessage(message)
                            .setPositiveButton(R.string.snackbar_dismis_button, DismissClickListener(10))

                        // A copy button is offered only when there is message text to copy.
                        if (!message.isNullOrBlank()) {
                            builder.setNegativeButton(R.string.copy, DialogClickListener(19, fragment, message))
                        }

                        val dialog = builder
                            .setOnDismissListener(DismissListener(fragment, 5))
                            .create()

                        dialog.show()
                        fragment.alertDialog = dialog
                    }
                }
            }

            Unit
        }
        // o is the dragging flag. Change animations are turned off while dragging and restored
        // when dragging stops.
        4 -> {
            val view = first as RecyclerView
            val fragment = second as WatchlistFragment
            val booleanValue = o as Boolean

            // The cast fails on a null animator or on an animator of another type.
            val itemAnimator = view.itemAnimator as SimpleItemAnimator
            itemAnimator.supportsChangeAnimations = !booleanValue

            val viewModel = fragment.viewModel
            viewModel.isDragging = booleanValue
            // Once dragging stops, publish the update that was held back meanwhile
            if (!booleanValue && !viewModel.isPaused) {
                val pending = viewModel.pendingResource
                if (pending != null) {
                    viewModel.watchlistState.value = pending
                    viewModel.watchlistUpdates.onNext(pending)
                }
                // Cleared even when nothing was pending, so a held update is published at most
                // once.
                viewModel.pendingResource = null
            }

            Unit
        }
        // Fills the select dialog and shows the count against the limit. For example, 3 lists with
        // limit 5 give limit_label with 3 and 5.
        5 -> {
            val fragment = first as WatchlistSelectDialogFragment
            val columnAdapters = second as PromoColumnAdapters
            val state = o as WatchlistState2

            fragment.adapter.setItems(state.items)

            fragment.binding.dialogTitleInfo.visibility = View.VISIBLE
            val items = state.items
            val limit = state.limit
            fragment.binding.dialogTitleInfo.text = fragment.getString(
                R.string.limit_label,
                items.size,
                limit
            )

            // Every item must be a WatchlistItemSelectUiModel; the names keep the item order.
            columnAdapters.names = items.map { item -> (item as WatchlistItemSelectUiModel).name }

            // Creating a new list is allowed only while size < limit, so at 5 of 5 it is disabled.
            fragment.binding.editNewListContainer.setEnabled(
                items.size < limit
            )

            Unit
        }
        6 -> {
            val uuid = first as UUID
            val id = second as InstrumentId
            var data = o as WatchlistsData

            // first throws NoSuchElementException when no watchlist has the id uuid.
            val (index, watchlist) = data.watchlists.withIndex().first { it.value.id == uuid }
            val ticker = watchlist.tickers.firstOrNull { it.instrumentId == id }
            // Persistent tickers are never removed
            if (ticker == null || !ticker.isPersistent) {
                // The edited watchlist replaces the old one at the same index, so the order of the
                // lists is kept; a missing ticker also takes this path.
                val watchlists = data.watchlists.toMutableList()
                val tickers = watchlist.tickers.toMutableList()
                tickers.removeFirst(InstrumentTickerFilter(id, 1))
                val updated = watchlist.copy(tickers = tickers)
                watchlists.removeAt(index)
                watchlists.add(index, updated)
                data = data.copy(watchlists = watchlists)
            }

            // A persistent ticker leaves the input data returned as it was.
            data
        }
        // o pairs the current watchlists with the instrument snapshot. The new list copies the
        // default watchlist's other fields, then gets a fresh random UUID, the given name and one
        // ticker built from the snapshot.
        7 -> {
            val name = first as String
            val id = second as InstrumentId
            val pair = o as Pair<*, *>

            val data = pair.component1() as WatchlistsData
            val snapshot = pair.component2() as InstrumentSnapshotModel

            val list = data.watchlists.toMutableList()

            val uuid = UUID.randomUUID()
            val defaultWatchlist = data.defaultWatchlist

            val copy = defaultWatchlist.copy(
                id = uuid,
                name = name,
                tickers = listOf(
                    WatchlistTickerData(
                        id,
                        uuid,
                        snapshot.exchangeName,
                        snapshot.symbolTitle,
                        snapshot.symbolSubtitle
                    )
                )
            )

            // New watchlists go before the first persistent one
            val index = list.indexOfFirst { it.isPersistent }
            // For example, lists A, B, P with only P persistent become A, B, New, P; with none
            // persistent the new list is appended last.
            if (index != -1) {
                list.add(index, copy)
            } else {
                list.add(copy)
            }

            // Wrapped in Single.just, so the caller gets a Single that emits this value at once.
            Single.just(data.copy(watchlists = list))
        }
        // Kinds 8 and 10 to 15 only cast their three values, pass them to a static helper and
        // return its result.
        8 -> {
            WideNavigationRailKt.a(
                first as String,
                second as MutableState<*>,
                o as SemanticsPropertyReceiver
            )
        }
        // Rebuilds the widget with its instrument and display settings unchanged and the price,
        // open, bid, ask, volume, high and low taken from the ticker.
        9 -> {
            val store = first as IntervalStore
            val widget = second as WidgetDto
            val ticker = o as TickerDto

            val price = ticker.price

            // The time comes from store.clock when the ticker arrives, not from the ticker itself.
            val currentTimeMillis = store.clock.currentTimeMillis()
            val open = ticker.open
            val bid = ticker.bid
            val ask = ticker.ask
            val volume = ticker.volume
            val high = ticker.high
            val low = ticker.low

            WidgetDto(widget.instrumentId, widget.exchangeName, widget.symbolName, widget.symbolTitle, widget.symbolSubtitle, widget.pxPrecision, widget.backgroundEnabled, widget.backgroundColor, widget.backgroundAlphaPercent, currentTimeMillis, price, open, bid, ask, volume, high, low)
        }
        10 -> {
            WindowInsetsHolder.Companion.a(
                first as WindowInsetsHolder,
                second as View,
                o as DisposableEffectScope
            )
        }
        // Kinds 11 to 15 each take the SQLiteConnection as o and the DAO or values as first and
        // second.
        11 -> {
            WorkNameDao_Impl.c(
                first as WorkNameDao_Impl,
                second as WorkName,
                o as SQLiteConnection
            )
        }
        12 -> {
            WorkProgressDao_Impl.d(
                first as WorkProgressDao_Impl,
                second as WorkProgress,
                o as SQLiteConnection
            )
        }
        13 -> {
            WorkSpecDao_Impl.R(
                first as Data,
                second as String,
                o as SQLiteConnection
            )
        }
        14 -> {
            WorkSpecDao_Impl.d(
                first as WorkInfo.State,
                second as String,
                o as SQLiteConnection
            )
        }
        else -> {
            // Every kind not matched above, including negative values and values over 14, lands
            // here.
            WorkTagDao_Impl.a(
                first as WorkTagDao_Impl,
                second as WorkTag,
                o as SQLiteConnection
            )
        }
    }
}
