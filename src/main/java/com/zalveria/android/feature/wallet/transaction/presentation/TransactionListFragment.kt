/*
 * Shows the transaction history of one wallet account, picked by the xid argument and optionally
 * by asset, as a RecyclerView list whose adapter also shows the balance. Two view models feed it:
 * the parent fragment's WalletBalanceViewModel supplies balance and explorer names and handles
 * refresh and link or row clicks, while a TransactionViewModel keyed by asset and xid supplies the
 * transactions and the selection state. onViewCreated wires the adapter, the observers and swipe
 * refresh, and each transactions emission stops the refresh spinner and may ask for the balance
 * again. Tearing down the view detaches the adapter, and the search menu item is inflated but kept
 * hidden.
 */
package com.zalveria.android.feature.wallet.transaction.presentation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.common.ActionModeOwner
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import com.zalveria.android.util.extensions.putText
import com.zalveria.android.util.log.Logger
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration

import java.util.UUID

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import unnamed.Chain
import unnamed.FragmentTransactionsBinding as FragmentTransactionListBinding
import unnamed.ItemClickHandler
import unnamed.SizeItem
import unnamed.TransactionHistoryAdapter
import unnamed.TransactionViewModel
import unnamed.WalletBalanceViewModel

class TransactionListFragment : BaseBindingFragment<FragmentTransactionListBinding>(),
    ActionModeOwner {

    /**
     * Optional: newInstance puts only xid, so a fragment built there has no asset, and trackScreen
     * then leaves the asset parameter out.
     */
    private val asset: String? by NullableArgument
    private val xid: UUID by RequiredArgument

    /**
     * The balance is the host's (the wallet tab's one balance, as its result dialog and token
     * screen share it); the transactions are keyed by the asset and xid, so each pair of arguments
     * gets its own.
     */
    private val listViewModel: WalletBalanceViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val actionModeViewModel: TransactionViewModel by viewModel { parametersOf(asset, xid) }
    private lateinit var adapter: TransactionHistoryAdapter
    /**
     * One pool is handed both to the adapter and to the RecyclerView, so both use the same pool.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    private var searchMenuItem: MenuItem? = null
    /**
     * The last transactions emission seen, compared with the next one to decide whether the
     * balance is refreshed; it is null until the first emission.
     */
    private var resource: Resource<*>? = null

    // region Lifecycle
    override fun trackScreen() {
        // The exchange id parameter is the Solana chain id whatever asset is shown.
        val params = mutableMapOf(Analytics.Param.ExchangeId to Chain.Solana.chainId)
        asset?.let { params[Analytics.Param.Asset] = it }
        analyticsHandler.onScreenViewed(Analytics.Screen.TransactionsList, params)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.search, menu)
    }

    override fun onDestroyOptionsMenu() {
        // Drops the reference so no item of a destroyed menu is kept; onPrepareOptionsMenu sets it
        // again.
        searchMenuItem = null
        super.onDestroyOptionsMenu()
    }

    override fun onDestroyView() {
        // Detaches the adapter, which this fragment keeps past its view, and with true recycles
        // the current rows before the view goes away.
        binding.recyclerView.swapAdapter(null, true)
        super.onDestroyView()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        searchMenuItem = menu.findItem(R.id.action_search)
        // The item comes from the search menu but is hidden here on every menu preparation.
        searchMenuItem?.isVisible = false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Bottom padding is adjusted only when the host is InstrumentTabActivity; elsewhere the
        // layout keeps its padding.
        if (requireActivity() is InstrumentTabActivity) {
            binding.root.doOnApplyWindowInsets { v, windowInsets, padding ->
                val systemInsetsBottom =
                    windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
                        .bottom
                val navigationInsetsBottom =
                    windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
                        .bottom
                // The padding passed in plus the system-bars inset minus the navigation-bar inset:
                // padding 16, system 48, navigation 48 gives 16, while system 0 and navigation 48
                // would give -32, which the next line clamps to 0.
                val paddingBottom = padding.bottom + systemInsetsBottom - navigationInsetsBottom

                v.updatePadding(bottom = if (paddingBottom < 0) 0 else paddingBottom)
                windowInsets
            }
        }

        // Shared by the explorer link and transaction click callbacks
        val itemClickHandler = ItemClickHandler(listViewModel)
        // Error clicks open the dialog below, more clicks go to the selection view model, and link
        // and row clicks go through the shared handler with the current context.
        adapter = TransactionHistoryAdapter(
            requireContext(),
            recycledViewPool,
            errorClickHandler = ::onErrorClicked,
            moreClickHandler = actionModeViewModel::onMoreClicked,
            explorerLinkHandler = { item -> itemClickHandler.onExplorerLinkClick(item, requireContext()) },
            transactionClickHandler = { item -> itemClickHandler.onTransactionClick(item, requireContext()) }
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                ListItemDividerDecoration(
                    requireContext(),
                    emptySet(),
                    setOf(11, 10)
                )
            )
            setRecycledViewPool(recycledViewPool)
            adapter = this@TransactionListFragment.adapter
        }

        // A swipe refreshes only the balance view model, and the spinner goes off when the next
        // transactions list arrives, not when the balance does.
        binding.swipeRefresh.setOnRefreshListener { listViewModel.onRefresh() }

        listViewModel.balance.observe(viewLifecycleOwner) { balance ->
            adapter.setBalance(balance)
        }

        // The kept explorer names the rows' open action (TransactionListObserver case 0).
        listViewModel.explorers.observe(viewLifecycleOwner) { lookup ->
            adapter.explorerName = lookup.findExplorer(lookup.explorerId)?.name ?: ""
            // Every row may show the explorer name, which is empty when none is found, so the
            // whole list is rebound.
            adapter.notifyDataSetChanged()
        }

        actionModeViewModel.transactions.observe(viewLifecycleOwner) { transactions ->
            // A push of the list (coins in or out) changes the holdings, and the first list may hold coins that came
            // after the balance was asked: the balance is asked again (not for an older page that "show more" added).
            if (transactions is Success<*> && (resource is Success<*> || resource?.data == null)) listViewModel.onRefresh()
            resource = transactions
            binding.swipeRefresh.isRefreshing = false
            adapter.setTransactions(transactions)
        }

        // Needed so the menu callbacks above run for this fragment.
        setHasOptionsMenu(true)
    }
    // endregion Lifecycle

    // region actions
    override fun finishActionMode() {
        // The selection is cleared before selection mode is switched off.
        actionModeViewModel.clearSelection()

        actionModeViewModel.setSelectionMode(false)
    }
    // endregion actions

    /** The page row's error (ErrorClickHandler case 6): logged, its first 80 characters in a dialog, a copy button (DialogClickListener case 18). */
    private fun onErrorClicked(item: SizeItem) {
        // Rows without an error do nothing.
        val error = item.error ?: return
        Logger.w(error)
        val message = error.message
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(message?.take(80) ?: getString(R.string.something_went_wrong))
            .setPositiveButton(R.string.snackbar_dismis_button, null)
        if (!message.isNullOrBlank()) {
            // Added only for a non-blank message, the button copies the whole message rather than
            // the 80-character cut, and copies nothing once the fragment has no context.
            builder.setNegativeButton(R.string.copy) { _, _ -> context?.clipboardManager?.putText(message) }
        }
        builder.create().show()
    }

    companion object {
        /** The transactions of the wallet account [xid] (FragmentArgsProvider kind 1). */
        fun newInstance(xid: UUID): TransactionListFragment =
            TransactionListFragment().apply { arguments = bundleOf("xid" to xid) }
    }
}
