/*
 * Shows the user's exchange accounts as a list under a portfolio header with the total balance,
 * statistics pages and a collapse arrow, and turns every gesture into an action sent to the view
 * model's accountListSubject. Data comes back through three LiveData observers set up in
 * onViewCreated: portfolioValues drives the balance text and loading shimmers,
 * accountListLoop.model drives the rows, balance masking, collapse state and menu, and
 * refreshEvents drives the refresh spinner. Fields such as balanceVisible, collapsed, collapsible
 * and targetAssetTitle cache the latest emissions so the menu, formatter and click handlers can
 * read them between updates. The loop runs only between onStart and onStop, and the view-bound
 * helpers made in onViewCreated are released in onDestroyView.
 */
package com.zalveria.android.feature.account.list.presentation

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuProvider
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.facebook.shimmer.Shimmer
import com.google.android.material.tabs.TabLayoutMediator
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.account.core.presentation.TargetAssetSelectFragment
import com.zalveria.android.feature.account.details.presentation.AccountDetailsActivity
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.onScroll
import com.zalveria.android.util.hide
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.setupErrorLayout
import java.util.UUID
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.AccountItem
import unnamed.AccountListActions
import unnamed.AccountListBinding
import unnamed.AccountListModel
import unnamed.AccountListSection
import unnamed.AccountPortfolioViewModel
import unnamed.AccountViewHolder
import unnamed.BottomNavHost
import unnamed.ColorListener
import unnamed.GroupedAdapter
import unnamed.IndicatorAccessPresenter
import unnamed.OnAccountColorChangeRequested
import unnamed.OnAccountRenameRequested
import unnamed.OnExchangeSelected
import unnamed.ResourceUpdateAction
import unnamed.WatchlistRenameListener


/**
 * Acts as its own color picker, rename and menu listener, so each callback below only converts its
 * arguments into an action for accountListSubject.
 */
class AccountListFragment : BaseBindingFragment<AccountListBinding>(), ColorListener,
    MenuProvider, WatchlistRenameListener {

    override val analyticsScreen: Analytics.Screen = Analytics.Screen.AccountList

    internal val viewModel: AccountPortfolioViewModel by viewModel()

    /**
     * Created for each view in onViewCreated, and detached and nulled in onDestroyView, so it is
     * null outside the view's lifetime.
     */
    internal var pieChartController: IndicatorAccessPresenter? = null

    /**
     * Assigned in onViewCreated before fabClickListener is registered, so the FAB cannot call it
     * while it is still uninitialized.
     */
    lateinit var navigationHelper: AccountListActions

    /**
     * Resolved in onViewCreated by walking up the parent fragments, then falling back to the
     * activity; it stays null if neither implements BottomNavHost, and then every FAB call is
     * skipped.
     */
    private var bottomNavHost: BottomNavHost? = null
    private var accountAdapter: AccountListSection? = null
    private var statisticsAdapter: GroupedAdapter? = null
    private var optionsMenu: Menu? = null

    private var targetAssetTitle: String? = null
    /**
     * Null until the first model with data arrives; while null the visibility menu item is hidden,
     * both toggles do nothing and formatBalance masks the amount.
     */
    private var balanceVisible: Boolean? = null
    /**
     * True only when the last Resource carried at least one account; the target asset menu item
     * also needs it.
     */
    private var hasTargetAsset = false

    /**
     * Mirrors the model's isPortfolioCollapsed and is sent back negated when the arrow is tapped.
     */
    private var collapsed = false
    /**
     * Starts false and turns true once portfolioValues first reports not loading; it never turns
     * false again, and until then the arrow and content keep their layout defaults.
     */
    private var collapsible = false
    /**
     * Both color callbacks read it, so it has to be assigned before the picker reports a choice,
     * or reading it throws; nothing in this class assigns it.
     */
    lateinit var pendingColorChangeXid: UUID

    /**
     * Kept in a field so the same instance can be removed from bottomNavHost in onDestroyView.
     */
    private val fabClickListener = View.OnClickListener {
        navigationHelper.showActionsForCreation(notifyAdded = true)
    }

    override fun onRenameWatchlist(newName: String, id: UUID) {
        viewModel.accountListSubject.accept(
            OnAccountRenameRequested(xid = id, name = newName)
        )
    }

    /**
     * A null color is how the model is told to drop the account's color.
     */
    override fun onColorCleared() {
        viewModel.accountListSubject.accept(
            OnAccountColorChangeRequested(
                xid = pendingColorChangeXid,
                color = null
            )
        )
    }

    override fun onColorSelected(color: Color) {
        viewModel.accountListSubject.accept(
            OnAccountColorChangeRequested(
                xid = pendingColorChangeXid,
                color = color
            )
        )

    }

    override fun onColorPickerDismissed() {
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_account_list, menu)
        // Kept so the model observer can run onPrepareMenu on it directly, without waiting for the
        // menu to be prepared again.
        optionsMenu = menu
    }

    override fun onDestroyView() {
        // Runs before bottomNavHost is nulled, since the removal needs the host; the adapter
        // callback is then cleared so the adapter no longer calls back into this fragment.
        bottomNavHost?.removeFabClickListener(R.id.fab_create, fabClickListener)
        bottomNavHost = null
        accountAdapter?.setAccountListCallback(null)
        accountAdapter = null
        statisticsAdapter = null
        pieChartController?.detach()
        pieChartController = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // With hide/show transactions the FAB may have been hidden by another screen, so it is
        // shown again each time this one comes back into view.
        if (!hidden) {
            bottomNavHost?.showFab()
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.visibility -> {
                // The new state is the negation of the cached one; before the first model arrives
                // the tap does nothing.
                val newVisibility = balanceVisible
                if (newVisibility != null) {
                    viewModel.accountListSubject.accept(
                        ResourceUpdateAction(selected = !newVisibility)
                    )
                }
            }
            R.id.menu_target_asset -> {
                val fragment = TargetAssetSelectFragment()
                fragment.show(childFragmentManager, null)
                return true
            }
        }
        return false
    }

    override fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.menu_target_asset)?.let { item ->
            item.isVisible = !targetAssetTitle.isNullOrBlank() && hasTargetAsset
            item.title = targetAssetTitle
        }
        menu.findItem(R.id.visibility)?.let { item ->
            item.isVisible = balanceVisible != null
            when (balanceVisible) {
                true -> {
                    item.setTitle(R.string.hide_balance)
                    item.setIcon(R.drawable.ic_visibility)
                }

                false -> {
                    item.setTitle(R.string.show_balance)
                    item.setIcon(R.drawable.ic_invisible)
                }

                else -> { }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Model updates flow only while the fragment is started; onStop stops the loop again.
        viewModel.accountListLoop.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel.accountListLoop.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Koin builds the controller with the activity, this fragment and the root view as
        // parameters.
        pieChartController = get<IndicatorAccessPresenter> { parametersOf(activity, this, binding.root) }
        pieChartController?.let {
            // Both progress callbacks forward the indicator state unchanged, as sync actions.
            it.callbacks.cryptoProgressAction = { indicator ->
                viewModel.accountListSubject.accept(
                    ResourceUpdateAction.SyncCryptoProgress(state = indicator)
                )
            }
        }
        pieChartController?.let {
            it.callbacks.fiatProgressAction = { indicator ->
                viewModel.accountListSubject.accept(
                    ResourceUpdateAction.SyncFiatProgress(state = indicator)
                )
            }
        }
        navigationHelper = AccountListActions(this)
        var parent = parentFragment
        // Stops at the nearest ancestor fragment that is a BottomNavHost; if there is none, parent
        // ends up null and the activity is tried.
        while (parent != null && parent !is BottomNavHost) {
            parent = parent.parentFragment
        }
        bottomNavHost = parent as? BottomNavHost ?: activity as? BottomNavHost
        bottomNavHost?.addFabClickListener(R.id.fab_create, fabClickListener)
        bottomNavHost?.showFab()

        with(binding) {
            swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.brand_gray_8)
            swipeRefresh.setColorSchemeResources(R.color.accent)
            swipeRefresh.setOnRefreshListener {
                viewModel.accountListSubject.accept(ResourceUpdateAction.RefreshAll)
            }
            // The pull gesture is off, but isRefreshing is still set by the refreshEvents
            // observer.
            swipeRefresh.isEnabled = false
            accountAdapter = AccountListSection(this@AccountListFragment)
            statisticsAdapter = GroupedAdapter()
            recyclerView.adapter = accountAdapter
            scrollView.onScroll(
                onScrollUp = { bottomNavHost?.showFab() },
                onScrollDown = {},
                onScrollBound = {}
            )

            recyclerStatistics.adapter = statisticsAdapter
            // Fade animations with the platform short duration play each time the balance text is
            // replaced.
            with (balance) {
                inAnimation = AnimationUtils
                    .loadAnimation(requireContext(), android.R.anim.fade_in)
                    .also { it.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong() }
                outAnimation = AnimationUtils
                    .loadAnimation(requireContext(), android.R.anim.fade_out)
                    .also { it.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong() }
            }

            arrowCollapse.setOnClickListener {
                // The collapse flag itself changes only when the model comes back with the new
                // isPortfolioCollapsed.
                viewModel.accountListSubject.accept(ResourceUpdateAction.CollapseClick(isCollapsed = !collapsed))
            }
            // The configuration lambda is empty, so the tabs get no text or icon and there is one
            // tab for each statistics page.
            TabLayoutMediator(
                tabLayout,
                recyclerStatistics
            ) { _, _ -> }.attach()

            // The fields outlive the view, so a recreated view takes its last known state at once:
            // rotation 0 when collapsed, 180 when expanded.
            if (collapsible) {
                arrowCollapse.rotation = if (collapsed) 0F else 180F
                collapseContent.isVisible = !collapsed
            }
        }

        viewModel.portfolioValues.observe(viewLifecycleOwner) { state ->
            binding.balance.setText(formatBalance(state.balance, state.currency))
            updateLoadingState(state.isLoading, state.isEmpty)
            // Once the first values have finished loading, collapse changes from the model are
            // applied to the view.
            if (!state.isLoading && !collapsible) collapsible = true
        }

        viewModel.accountListLoop.model.observe(viewLifecycleOwner) { model ->
            accountAdapter?.isLoadingInProgress = model is Loading
            model.data?.let { list ->
                // The total is masked as the rows are, so it is shown again when the visibility changes.
                if (balanceVisible != list.isBalanceVisible) {
                    balanceVisible = list.isBalanceVisible
                    // Only a change in visibility triggers re-formatting, from the last portfolio
                    // values already held.
                    viewModel.portfolioValues.value?.let { binding.balance.setText(formatBalance(it.balance, it.currency)) }
                }
                collapsed = list.isPortfolioCollapsed
                if (collapsible) {
                    binding.arrowCollapse.rotation = if (collapsed) 0F else 180F
                    binding.collapseContent.isVisible = !collapsed
                }
                accountAdapter?.updateAccounts(list.accounts)
                // targetAssetTitle is assigned after this call, so onPrepareMenu runs again
                // directly below to apply the new title to the menu already shown.
                requireActivity().invalidateOptionsMenu()
            }
            // The menu's target asset item reads the selected target asset (AccountListObserver variant 0).
            targetAssetTitle = model.data?.selectedTargetAsset
            // showState runs for every emission, including those without data, and sets
            // hasTargetAsset.
            showState(model)
            optionsMenu?.let(::onPrepareMenu)
        }

        viewModel.refreshEvents.observe(viewLifecycleOwner) { refreshInProgress ->
            binding.swipeRefresh.isRefreshing = refreshInProgress
        }

        // The top divider shows while the list is scrolled down (LambdaDispatcher case 0).
        binding.recyclerView.onScrollListener(onScrolled = { recyclerView, _, _ ->
            binding.dividerTop.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
        })

        binding.balance.setOnLongClickListener {
            // A long press on the total toggles masking the same way as the menu item, and it is
            // consumed even while the state is unknown.
            balanceVisible?.let { visible ->
                viewModel.accountListSubject.accept(
                    ResourceUpdateAction(selected = !visible)
                )
            }
            true
        }
        // add toolbar menu
        requireActivity().addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * The list's empty and error views (AccountListObserver variant 1): hidden while loading and
     * while accounts show, the empty layout when there is none, the error layout when loading failed.
     */
    private fun showState(state: Resource<AccountListModel>) {
        with(binding) {
            when (state) {
                is Success -> {
                    // With data, the list stays visible; an empty account list swaps in the empty
                    // layout instead of rows.
                    swipeRefresh.isVisible = true
                    if (state.data.accounts.isNotEmpty()) {
                        layoutEmptyList.hide()
                    } else {
                        dividerTop.isVisible = false
                        layoutEmptyList.setupEmptyListLayout(
                            R.drawable.ic_business_center_48,
                            R.string.empty_exchange_accounts_title,
                            R.string.empty_exchange_accounts_subtitle,
                        )
                        // (false, false) hides the whole portfolio header and all shimmers, since
                        // there is nothing to summarize.
                        updateLoadingState(false, false)
                    }
                }
                is Loading -> layoutEmptyList.hide()
                is Failure -> {
                    // The rows are cleared and the list hidden, so only the error layout shows,
                    // with the throwable's message.
                    accountAdapter?.updateAccounts(emptyList())
                    swipeRefresh.isVisible = false
                    dividerTop.isVisible = false
                    layoutEmptyList.setupErrorLayout(
                        R.drawable.ic_business_center_48,
                        R.string.error_accounts_title,
                        state.throwable.message,
                    )
                    updateLoadingState(false, false)
                }
                // The observed model is not expected to be None; if it is, error throws
                // IllegalStateException.
                None -> error("Illegal resource state None")
            }
        }
        // Falls back to false when the Resource has no data, as in a Failure or a Loading without
        // data.
        hasTargetAsset = state.data?.accounts?.isNotEmpty() ?: false
    }

    private fun formatBalance(balance: CharSequence?, valueSuffix: String?): SpannedString =
        if (balance != null && valueSuffix != null) {
            val spannableBuilder = SpannableStringBuilder()
            if (balanceVisible != true) spannableBuilder.append("***") else spannableBuilder.append(balance)
            spannableBuilder.append(' ')

            val effectiveTextColor = ContextCompat.getColor(requireContext(), R.color.text_unselected)
            val spans: Array<Any> = arrayOf(
                ForegroundColorSpan(effectiveTextColor),
                RelativeSizeSpan(0.75f),
                TypefaceSpan("sans-serif-light")
            )
            spans.applyFormat(spannableBuilder) {
                spannableBuilder.append(valueSuffix)
            }
            SpannedString(spannableBuilder)
        } else SpannedString("")

    /**
     * The start is taken before operation runs, so every span covers exactly the appended text.
     * Example: after "*** " the length is 4, and appending "USD" sets each span on 4 to 7.
     * INCLUSIVE_EXCLUSIVE means text inserted at the start of that range takes the style and text
     * appended after it does not.
     */
    private fun Array<Any>.applyFormat(clipboard: SpannableStringBuilder, operation: () -> Unit) {
        val start = clipboard.length
        operation.invoke()
        for (span in this) {
            clipboard.setSpan(span, start, clipboard.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun updateLoadingState(isLoading: Boolean, isEmpty: Boolean) {
        with(binding) {
            // Portfolio Data Blocks
            portfolioContainer.isVisible = isLoading || isEmpty
            // isInvisible keeps the layout space, so swapping to the shimmer placeholders does not
            // move the layout.
            balance.isInvisible = isLoading && !isEmpty
            arrowCollapse.isInvisible = isLoading && !isEmpty
            recyclerStatistics.isInvisible = isLoading && !isEmpty
            tabLayout.isInvisible = isLoading && !isEmpty
            // Shimmers
            balanceDummy.isVisible = isLoading && !isEmpty
            arrowCollapseDummy.isVisible = isLoading && !isEmpty
            assetsDummy.isVisible = isLoading && !isEmpty
            pieDummy.isVisible = isLoading && !isEmpty
            // Acts only when the shimmer's running state differs from isLoading, so repeated
            // emissions do not restart it.
            shimmer.takeIf { it.isShimmerStarted != isLoading }?.let {
                if (isLoading) {
                        it.setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(0.7f).build())
                        it.startShimmer()
                } else {
                    it.setShimmer(null)
                    it.stopShimmer()
                }
            }
        }
    }

    /**
     * Also used by onLongClick and the popup's select action.
     */
    fun selectExchangeForAccount(exchangeId: String, xid: UUID) {
        viewModel.accountListSubject.accept(
            OnExchangeSelected(exchangeId = exchangeId, xid = xid)
        )
    }

    /** A tap on an account row opens the account (the account details screen, named by class name while it is listed). */
    fun onSwitch(item: AccountItem) {
        val activity = requireActivity()
        // Both extras come from the row: the exchange id as a string and the xid as a UUID.
        activity.startActivity(
            Intent(activity, AccountDetailsActivity::class.java)
                .putExtra("EXTRA_EXCHANGE_ID", item.exchangeId)
                .putExtra("EXTRA_XID", item.xid)
        )
    }

    /** A long press on an account row makes it the default account of its exchange. */
    fun onLongClick(item: AccountItem): Boolean {
        selectExchangeForAccount(item.exchangeId, item.xid)
        return true
    }

    /** The row's actions under its "more" button: set as default, and remove after a confirmation. */
    internal fun showActionDialog(item: AccountItem, holder: AccountViewHolder) {
        // The popup is anchored to the row's "more" button; the inflated menu has more items than
        // apply here, so the rest are hidden.
        val popupMenu = PopupMenu(requireContext(), holder.binding.more)
        popupMenu.menuInflater.inflate(R.menu.menu_account_action_popup, popupMenu.menu)
        with(popupMenu.menu) {
            // Selecting is offered only for accounts that are not already pinned.
            findItem(R.id.action_select).isVisible = !item.pinned
            findItem(R.id.action_remove_cex).isVisible = true
            findItem(R.id.action_remove_connection).isVisible = false
            findItem(R.id.action_remove_dex).isVisible = false
            findItem(R.id.action_save).isVisible = false
            findItem(R.id.action_share_public).isVisible = false
        }
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_select -> selectExchangeForAccount(item.exchangeId, item.xid)
                R.id.action_remove_cex -> AlertDialog.Builder(requireContext(), R.style.NewDialogTheme)
                    .setMessage(getString(R.string.forget_account, item.name))
                    .setPositiveButton(R.string.remove) { _, _ -> AccountListActions(this, item.xid, 1).invoke() }
                    .setNegativeButton(R.string.btn_cancel, null)
                    .create()
                    .show()
            }
            // Every item click is reported as handled.
            true
        }
        popupMenu.show()
    }
}
