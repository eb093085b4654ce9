/*
 * Shows one watchlist, picked by the "watchlist_id" argument, as a grid of ticker cards backed by
 * a WatchlistsViewModel shared with the activity. The shared watchlists state is mapped to this
 * page's WatchlistState and, together with the layout config, is observed forever from
 * onViewCreated until onDestroyView removes the observers. Each state goes to the adapter and
 * decides the empty view, while each layout sets the grid's span count. Card clicks, header chips,
 * the colour picker and the timeframe sheet turn into view-model calls or actions sent to
 * inputConsumer, and a support action mode follows the multi-selection. The grid's scroll state is
 * saved with the instance and applied once, when the first layout manager is built.
 */
package com.zalveria.android.feature.watchlist.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.view.ActionMode
import androidx.constraintlayout.widget.Group
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.map
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.activity.BaseFragment
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.extensions.isLandscape
import com.zalveria.android.util.extensions.onScroll
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.extensions.screenWidthDp
import com.zalveria.android.util.setupEmptyListLayout
import java.util.UUID
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import unnamed.ChartHost
import unnamed.ColorPickerCallback
import unnamed.HeaderItem
import unnamed.SetWatchlistLayout
import unnamed.SetWatchlistSort
import unnamed.ShapeItemAnimator
import unnamed.TickerItem
import unnamed.UpdateWatchlistTimeframeAction
import unnamed.WatchlistActionModeCallback
import unnamed.WatchlistAdapter
import unnamed.WatchlistCallback
import unnamed.WatchlistController
import unnamed.WatchlistHost
import unnamed.WatchlistLayout
import unnamed.WatchlistMoveListener
import unnamed.WatchlistParent
import unnamed.WatchlistSort
import unnamed.WatchlistSpanSizeLookup
import unnamed.WatchlistState
import unnamed.WatchlistViewPool
import unnamed.WatchlistsViewModel
import unnamed.NextStatusRequired
import unnamed.PassedState
import unnamed.RestrictionType
import unnamed.SignInRequired
import unnamed.WatchlistTimeframe
import unnamed.WatchlistTimeframes
import unnamed.Watchlists
import com.zalveria.android.feature.watchlist.presentation.dialog.WatchlistTimeframeDialogFragment
import com.zalveria.android.util.analytics.Analytics

class WatchlistFragment : BaseFragment(), ColorPickerCallback, WatchlistCallback, WatchlistHost,
    WatchlistMoveListener {

    /**
     * Set in onCreate from the argument; being lateinit, reading it earlier throws.
     */
    lateinit var watchlistId: UUID

    /**
     * Scoped to the activity, so every watchlist page in it reads and changes the same state and
     * selection mode.
     */
    val viewModel: WatchlistsViewModel by activityViewModel()

    internal lateinit var adapter: WatchlistAdapter

    /**
     * Lazy because requireContext needs an attached fragment; the pool is owned by the fragment,
     * so it outlives each view.
     */
    private val recycledViewPool by lazy { WatchlistViewPool(requireContext()) }

    /**
     * Lazy so watchlistId is read only after onCreate has set it; each change of the shared state
     * rebuilds this page's state from it.
     */
    private val watchlistLiveData by lazy { viewModel.watchlistsState.map { viewModel.buildState(it, watchlistId) } }

    /**
     * Keeps the latest list in items as well as handing it to the adapter; a watchlist with no
     * tickers shows the empty state.
     */
    private val watchlistObserver: (WatchlistState) -> Unit = { state ->
        items = state.items
        adapter.submitItems(state.items)
        if (state.isSearchEmpty) {
            // Making the stub visible inflates it on first use, which is why group_empty_list can
            // only be looked up after this line.
            emptyListStub?.visibility = View.VISIBLE
            emptyGroup = view?.findViewById<Group>(R.id.group_empty_list)
            view?.setupEmptyListLayout(R.drawable.ic_insert_chart, R.string.empty_tickers_title, R.string.empty_tickers_subtitle)
            emptyGroup?.visibility = View.VISIBLE
        } else {
            // emptyGroup stays null until the empty state has been shown once, so before that this
            // does nothing.
            emptyGroup?.visibility = View.GONE
        }
    }

    private val layoutObserver: (WatchlistLayout?) -> Unit = { layout ->
        setLayoutConfig(layout)
    }

    private var controller: WatchlistController? = null
    private var chartHost: ChartHost? = null
    /**
     * Found in onAttach and cleared in onDetach; it gets the grid's scroll events and may be null,
     * in which case they are dropped.
     */
    private var listener: WatchlistParent? = null
    private var emptyListStub: ViewStub? = null
    private var emptyGroup: Group? = null
    var actionMode: ActionMode? = null

    private var recyclerView: RecyclerView? = null
    /**
     * Public and replaced on every state, so callers get the rows currently shown.
     */
    var items: List<Any> = emptyList()
    private var layoutConfig: WatchlistLayout? = null
    /**
     * Saved grid state from the instance bundle, kept until setLayoutConfig builds the first
     * layout manager and then cleared so it is applied only once.
     */
    private var layoutManagerState: Parcelable? = null
    private var pendingWatchlistId: UUID? = null

    private val actionModeCallback = WatchlistActionModeCallback(this)

    /**
     * Set by the chart host's zoom callback.
     */
    private var isVisibleToUser: Boolean = false

    /**
     * Selection may start only while the page is resumed, reported visible by the chart host and
     * not already in an action mode.
     */
    val isSelectionModeAvailable: Boolean
        get() = isResumed && isVisibleToUser && actionMode == null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument fails here, and a malformed string makes UUID.fromString throw
        // IllegalArgumentException as well.
        watchlistId = arguments?.getString("watchlist_id")?.let(UUID::fromString)
            ?: throw IllegalArgumentException("Watchlist argument is missing")
        val context = requireContext()
        // Made in onCreate, not with the view, so the adapter and its selection survive view
        // recreation; onCreateView only swaps it in.
        adapter = WatchlistAdapter(context).apply {
            watchlistCallback = this@WatchlistFragment
            setHasStableIds(true)
        }
        layoutManagerState = savedInstanceState?.let {
            BundleCompat.getParcelable(it, "layout_manager_state", Parcelable::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_watchlist, container, false).also {
        val recyclerView = requireNotNull(it.findViewById<RecyclerView>(R.id.recycler_view)).apply {
            setHasFixedSize(true)
            swapAdapter(this@WatchlistFragment.adapter, false)
            setRecycledViewPool(recycledViewPool)
            itemAnimator = ShapeItemAnimator().apply { moveDuration = 150L }
            // Each scroll phase is forwarded to the parent found in onAttach; without one, nothing
            // happens.
            onScroll(
                { listener?.onScrolled(this) },
                { listener?.onScrollIdle() },
                { listener?.onScrollDragging() },
                { listener?.onScrollSettling() }
            )
        }
        this.recyclerView = recyclerView
        emptyListStub = requireNotNull(it.findViewById<ViewStub>(R.id.layout_empty_list_stub))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter lives until here, so its callback to this fragment is dropped here rather
        // than with the view.
        adapter.watchlistCallback = null
    }

    @OptIn(KoinInternalApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scope = getKoinScope()
        val appCompatActivity = requireAppCompatActivity()
        // The chart host comes from the Koin scope with the activity, this fragment and the view
        // as parameters; getOrNull leaves it null when none can be made, and every use is a safe
        // call.
        val host = scope.getOrNull<ChartHost> { parametersOf(appCompatActivity, this, view) }
        chartHost = host
        // Ending the chart host also ends the selection action mode.
        host?.callbacks?.endCallback = { actionMode?.finish() }
        host?.callbacks?.zoomCallback = { visible: Boolean -> isVisibleToUser = visible }
        // observeForever ignores the lifecycle, so both observers stay active until onDestroyView
        // removes them; a value already set is delivered at once.
        watchlistLiveData.observeForever(watchlistObserver)
        viewModel.layoutConfig.observeForever(layoutObserver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the layout manager's state is saved, under the key onCreate reads back.
        recyclerView?.layoutManager?.onSaveInstanceState()?.let {
            outState.putParcelable("layout_manager_state", it)
        }
    }

    override fun onDestroyView() {
        chartHost?.cancel()
        chartHost = null
        // Detaching the long-lived adapter and recycling its views keeps the old view hierarchy
        // from being held by it.
        recyclerView?.swapAdapter(null, true)
        recyclerView = null
        emptyGroup = null
        // Resetting to null makes the next view's first config pass the identity check in
        // setLayoutConfig, so a new grid is built.
        setLayoutConfig(null)
        emptyListStub = null
        watchlistLiveData.removeObserver(watchlistObserver)
        viewModel.layoutConfig.removeObserver(layoutObserver)
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 1234 with result code 2 is handled here, keeping the returned watchlist id;
        // every other result goes to the base class.
        if (requestCode == 1234 && resultCode == 2) {
            val watchlistId = data?.getStringExtra("watchlist_id")
                ?.let(UUID::fromString)
            pendingWatchlistId = watchlistId
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Passes null as the colour for every selected ticker, then ends selection in both the action
     * mode and the view model.
     */
    override fun deleteSelected() {
        val ids = adapter.selectedTickers.map { it.id }
        viewModel.changeColor(watchlistId, ids, null)
        actionMode?.finish()
        viewModel.setSelectionMode(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Walks up the parent fragments, nearest first, takes the first WatchlistParent and falls
        // back to the activity; the result is null if none of them is one.
        listener = generateSequence(parentFragment, Fragment::getParentFragment)
            .firstOrNull { it is WatchlistParent } as? WatchlistParent
            ?: (activity as? WatchlistParent)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onNothingSelected() {

    }

    // The colour picker's callbacks, as this version's ColorPickerCallback names them.
    override fun onColorSelected(color: Color) = setSelectedColor(color)

    /**
     * Cancelling the picker goes to onNothingSelected, which does nothing.
     */
    override fun onPickerCancelled() = onNothingSelected()

    override fun onPickerDismissed() {}

    /**
     * Applies the colour to every selected ticker, then leaves selection mode like deleteSelected.
     */
    override fun setSelectedColor(color: Color) {
        val ids = adapter.selectedTickers.map { it.id }
        viewModel.changeColor(watchlistId, ids, color)
        actionMode?.finish()
        viewModel.setSelectionMode(false)
    }

    /** A ticker card's click: while tickers are selected it toggles the card, else it opens the instrument. */
    fun onViewHolderClicked(holder: RecyclerView.ViewHolder) {
        // While a card is being changed its position can be NO_POSITION, for which getOrNull
        // returns null and the click is dropped.
        val position = holder.bindingAdapterPosition
        val item = adapter.items.getOrNull(position) as? TickerItem ?: return
        // Skeleton placeholder cards ignore clicks.
        if (item.instrumentId.exchange == WatchlistAdapter.SKELETON_EXCHANGE_ID) return
        // Any selected position means selection mode, so a click toggles the card instead of
        // opening it.
        if (adapter.selectedPositions.size() > 0) {
            adapter.toggleSelection(position)
        } else {
            val act = activity ?: return
            act.startActivity(Intent(act, InstrumentTabActivity::class.java).putExtra("key_instrument_id", item.instrumentId))
        }
    }

    fun onAdClicked(url: String) {
        // Only while added, since starting the activity needs a host.
        if (isAdded) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    // Closing the advert offers the subscription that removes the adverts.
    fun onAdCloseClicked() {
        startActivity(PaidSubscriptionActivity.createIntent(requireContext()))
    }

    fun onBannerOkClicked() {
        viewModel.dismissBanner(watchlistId)
    }

    // The timeframe sheet, shown in this page's child manager so it is tied to the page.
    internal fun onTimeframeClicked(@Suppress("UNUSED_PARAMETER") header: HeaderItem) {
        val dialog = WatchlistTimeframeDialogFragment()
        dialog.watchlistId = watchlistId
        dialog.show(childFragmentManager, null)
    }

    override fun onTimeframeSelectedForAdd(timeframe: WatchlistTimeframe) {
        viewModel.showAdThenAddTimeframe(requireActivity(), watchlistId, timeframe)
    }

    /**
     * A timeframe the user's plan allows becomes the watchlist's; any other opens the tab's
     * paywall (sign-in for a guest, the next plan otherwise).
     */
    override fun onTimeframeSelectedForRemove(timeframe: WatchlistTimeframe) {
        // Nothing happens until watchlists data is loaded and this watchlist is still in it.
        val data = viewModel.resourceLiveData.value?.data as? Watchlists ?: return
        val watchlist = data.watchlists.firstOrNull { it.id == watchlistId } ?: return
        val feature = WatchlistTimeframes(timeframe, skipProPaywall = false)
        // Example: a timeframe in allowed gives PassedState; a guest gets SignInRequired; a
        // signed-in user gets NextStatusRequired with their current plan.
        val validation = when {
            watchlist.allowed.contains(timeframe) -> PassedState(feature)
            !data.isUserSignedIn -> SignInRequired(feature, Analytics.Screen.Watchlist, RestrictionType.Pro)
            else -> NextStatusRequired(data.userPlan, feature, Analytics.Screen.Watchlist, RestrictionType.Pro)
        }
        // The paywall presenter comes from a parent NavWatchlistFragment; under any other parent
        // the choice is dropped.
        val paywall = (parentFragment as? NavWatchlistFragment)?.paywallPresenter ?: return
        paywall.postValidation(validation) {
            // Re-picking the current timeframe sends no action.
            if (timeframe != watchlist.timeframe) {
                viewModel.inputConsumer.accept(UpdateWatchlistTimeframeAction(watchlistId, timeframe))
            }
        }
    }

    internal fun onSortClicked(header: HeaderItem) {
        // Selection is ended and cleared before the sort changes.
        pick(WatchlistSort.entries, header.sort, { it.titleRes }) {
            actionMode?.finish()
            adapter.clearSelection()
            viewModel.inputConsumer.accept(SetWatchlistSort(watchlistId, it))
        }
    }

    internal fun onLayoutClicked(header: HeaderItem) {
        pick(WatchlistLayout.entries, header.layout, { it.titleRes }) {
            actionMode?.finish()
            adapter.clearSelection()
            viewModel.inputConsumer.accept(SetWatchlistLayout(watchlistId, it))
        }
    }

    // One of the header chip's values, picked from a list of their titles.
    private fun <T> pick(values: List<T>, selected: T, titleRes: (T) -> Int, onPicked: (T) -> Unit) {
        MaterialAlertDialogBuilder(requireContext())
            .setSingleChoiceItems(values.map { getString(titleRes(it)) }.toTypedArray(), values.indexOf(selected)) { dialog, which ->
                dialog.dismiss()
                if (values[which] != selected) onPicked(values[which])
            }
            .show()
    }

    fun updateSelectionCount(count: Int) {
        // The action mode starts on the first selected card; later counts only update it.
        if (count == 1 && actionMode == null) {
            actionMode = requireAppCompatActivity().startSupportActionMode(actionModeCallback)
            viewModel.setSelectionMode(true)
        }
        if (count > 0) {
            actionMode?.title = getString(R.string.selected_title, count)
            actionMode?.invalidate()
        }
        if (count == 0) {
            actionMode?.finish()
            // Selection mode is cleared on a later pass of the view's message queue; with no view
            // the post is skipped and the view model stays in selection mode.
            view?.post { viewModel.setSelectionMode(false) }
        }
    }

    fun setLayoutConfig(value: WatchlistLayout?) {
        // Compared by identity, so setting the same instance again does nothing; null leaves the
        // grid and the adapter as they are.
        if (layoutConfig === value) return
        layoutConfig = value
        value?.apply {
            val context = requireContext()
            var count = spanCount
            if (context.isLandscape) {
                // Wide landscape screens get the wider grid
                // Example: in landscape at 700dp wideSpanCount is used, at 600dp or less spanCount
                // stays.
                count = if (requireContext().resources.screenWidthDp > 600) wideSpanCount else spanCount
            }

            recyclerView?.apply {
                val layoutManager = layoutManager
                // The first config after a view is made builds the grid with its span lookup and
                // applies the saved scroll state once; later configs only change the span count of
                // an existing GridLayoutManager.
                if (layoutManager == null) {
                    val newLayoutManager = GridLayoutManager(this.context, count)
                    newLayoutManager.spanSizeLookup = WatchlistSpanSizeLookup(this, newLayoutManager)
                    setLayoutManager(newLayoutManager)
                    layoutManagerState?.let { newLayoutManager.onRestoreInstanceState(it) }
                    layoutManagerState = null
                } else {
                    (layoutManager as? GridLayoutManager)?.spanCount = count
                }
            }

            // The adapter gets the layout after the grid's span count has been set.
            adapter.layoutConfig = value
        }
    }
}
