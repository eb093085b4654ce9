/*
 * Shows one named watchlist as a grid of instrument cards, with an optional full-width ad card at
 * the top, and lets the user open, reorder, select, recolor and delete instruments. The fragment
 * loads instruments and colors from InstrumentStorage in onStart and then keeps the nested adapter
 * current from bus events (instrument added, updated or removed, settings changed). The adapter
 * turns touches into drags, moves and selection changes and reports them through the
 * WatchlistEvents listener, WatchlistActions. WatchlistActions starts, retitles and finishes the
 * contextual action mode from the selection count, and ActionModeCallback runs the color and
 * delete commands on the selected instruments. Every adapter position is shifted by one while the
 * ad header is shown.
 */
package com.zalveria.android.ui.watchlist

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.support.v4.view.GestureDetectorCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.view.ActionMode
import android.support.v7.widget.CardView
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.elrozo.lachesis.common.model.ExchangeInstrumentId
import com.elrozo.lachesis.common.model.GraphDataDescription
import com.zalveria.android.InstrumentTabActivity
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.activity.BaseFragment
import com.zalveria.android.advert.AdsRemovalActivity
import com.zalveria.android.gui.imagecache.RecyclingImageView
import com.zalveria.android.preferences.ColorDialogFragment
import com.zalveria.android.ui.advert.AdvertViewModel
import com.zalveria.android.ui.search.SearchActivity

import org.koin.android.viewmodel.ext.android.sharedViewModel

import java.util.TreeMap

import unnamed.AccountPreferences
import unnamed.AccountRepository
import unnamed.AccountSwitchEvent
import unnamed.AdCardBinder
import unnamed.AdCardLayoutBinding
import unnamed.AdCardViewHolder
import unnamed.AdData
import unnamed.AdapterGestureListener
import unnamed.ChartImageLoader
import unnamed.ColorPickListener
import unnamed.EventBusHolder
import unnamed.ExchangeIcons
import unnamed.Instrument
import unnamed.InstrumentEvent
import unnamed.InstrumentEventType
import unnamed.InstrumentStorage
import unnamed.PremiumRequired
import unnamed.SettingsEvent
import unnamed.SettingsEventType
import unnamed.WatchlistEvents

/**
 * Hosts the watchlist grid and receives color choices through ColorPickListener for the
 * instruments selected in the action mode.
 */
class WatchlistFragment : BaseFragment(), ColorPickListener {

    /**
     * Shared with the host activity through Koin, so the ad-free state observed here is the
     * activity's state.
     */
    private val viewModel: AdvertViewModel by sharedViewModel()

    /**
     * Set in onCreateView from the arguments, or from the storage's current watchlist when no name
     * was passed; every storage lookup and event filter in this class uses it.
     */
    private lateinit var watchlistName: String
    @BindView(R.id.fab)
    lateinit var fab: FloatingActionButton
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    private lateinit var adapter: WatchlistRecyclerAdapter
    /**
     * Non-null only while the contextual selection mode is open; WatchlistActions sets it and
     * onDestroyActionMode sets it back to null.
     */
    private var actionMode: ActionMode? = null
    /**
     * Kept so that onConfigurationChanged and SpanSizeProvider can read and change the span count.
     * setupLayoutManager replaces it when the layout setting changes.
     */
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * These two hold a reference to this fragment and are created with it, so they are ready
     * before onCreateView builds the adapter.
     */
    private val watchlistActions = WatchlistActions(this)
    private val actionModeCallback = ActionModeCallback(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_watchlist, container, false)
        ButterKnife.bind(this, view)
        // An explicit argument wins; without one the fragment follows whichever watchlist the
        // storage marks as current.
        watchlistName = arguments?.getString(KEY_WATCHLIST_NAME) ?: InstrumentStorage.getInstance().currentWatchlistName
        recyclerView.setHasFixedSize(true)

        // The adapter attaches its own drag helper and touch listener to the RecyclerView in its
        // init block, so the RecyclerView must exist before this call.
        adapter = WatchlistRecyclerAdapter(context!!, recyclerView, watchlistActions)
        // Needed for getItemId to matter: ids come from instrument ids, with 0 for the ad header,
        // so whole-list refreshes can keep views matched to instruments.
        adapter.setHasStableIds(true)
        recyclerView.adapter = adapter

        // Must run after the adapter is set, because the span lookup it installs asks the adapter
        // for view types.
        setupLayoutManager(context!!)

        val animator = recyclerView.itemAnimator as DefaultItemAnimator

        // Change animations are turned off as soon as the user drags the list and turned back on
        // when scrolling stops. The settling state leaves the flag as it is.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> animator.supportsChangeAnimations = true
                    RecyclerView.SCROLL_STATE_DRAGGING -> animator.supportsChangeAnimations = false
                }
            }
        })

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A PremiumRequired state inserts or rebinds the ad header with its ad, and any other
        // state removes the header. The observer is tied to the fragment's lifecycle.
        viewModel.adFreeState.observe(this, Observer { state ->
            if (state is PremiumRequired) {
                adapter.setAdHeader(true, state.ad)
            } else {
                adapter.setAdHeader(false, null)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The list is reloaded from storage on every start, because bus events are only received
        // while registered, between onStart and onStop.
        val instruments = InstrumentStorage.getInstance().getInstruments(watchlistName)
        val color = InstrumentStorage.getInstance().getColors(watchlistName)
        adapter.updateInstruments(instruments, color)
        EventBusHolder.getInstance().register(this, true)
    }

    override fun onStop() {
        super.onStop()
        LachesisAndroidApplication.unregisterEventListener(this)
        // Closing the action mode here also clears the selection, through onDestroyActionMode.
        actionMode?.finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the span count of the existing manager changes here. The layout mode preference is
        // read again inside calculateSpanCount.
        val spanCount = calculateSpanCount(newConfig.orientation)
        gridLayoutManager.spanCount = spanCount
    }

    /**
     * Makes the ad header span the whole row and gives each instrument card one span, so on a
     * 3-span landscape grid the header fills a row and cards sit three to a row.
     */
    private inner class SpanSizeProvider : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = when (adapter.getItemViewType(position)) {
            WatchlistRecyclerAdapter.TYPE_AD_HEADER -> gridLayoutManager.spanCount
            WatchlistRecyclerAdapter.TYPE_ITEM -> 1
            else -> 1
        }
    }

    private fun setupLayoutManager(context: Context) {
        // Builds a new manager with a new span lookup. LAYOUT_CHANGED events call this again so
        // that a changed layout mode takes effect.
        val spanCount = calculateSpanCount(resources.configuration.orientation)
        gridLayoutManager = GridLayoutManager(context, spanCount)
        gridLayoutManager.spanSizeLookup = SpanSizeProvider()
        recyclerView.layoutManager = gridLayoutManager
    }

    /**
     * Layout mode 1 gives 1 column in portrait and 2 in landscape. Any other value, null included,
     * gives 2 in portrait and 3 in landscape. For example, mode null in landscape returns 3, and
     * mode 1 in portrait returns 1.
     */
    private fun calculateSpanCount(orientation: Int): Int {
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        val layoutMode = AccountPreferences.layoutMode(context)
        if (layoutMode == null || layoutMode != 1) {
            if (isLandscape) {
                return 3
            }
        } else if (!isLandscape) {
            return 1
        }
        return 2
    }

    override fun onColorSelected(color: Int) {
        // Colors every selected instrument in this watchlist. Finishing the action mode then
        // clears the selection through onDestroyActionMode.
        InstrumentStorage.getInstance().applyColor(watchlistName, adapter.selectedInstruments, color)
        actionMode?.finish()
    }

    override fun onColorReset() {
        // Same as onColorSelected, but passes null as the color for the reset case.
        InstrumentStorage.getInstance().applyColor(watchlistName, adapter.selectedInstruments, null)
        actionMode?.finish()
    }

    /**
     * Runs on the main thread through recyclerView.postDelayed when the current watchlist changes,
     * and replaces the adapter's instruments and colors with what storage now holds.
     */
    private inner class ReloadInstrumentsTask : Runnable {
        override fun run() {
            val instruments = InstrumentStorage.getInstance().getInstruments(watchlistName)
            val color = InstrumentStorage.getInstance().getColors(watchlistName)
            adapter.updateInstruments(instruments, color)
        }
    }

    @OnClick(R.id.fab)
    fun startInstrumentSearchActivity() {
        startActivity(Intent(activity, SearchActivity::class.java))
    }

    /**
     * Keeps the instruments in a list that matches storage order, color marks by instrument id,
     * and the selection by adapter position. Position 0 is the ad card while showAdHeader is true,
     * and every other adapter position is shifted by one from its list index. Access to
     * instruments and colors is synchronized on each collection.
     */
    class WatchlistRecyclerAdapter(
        context: Context,
        private val recyclerView: RecyclerView,
        private val listener: WatchlistEvents?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var showAdHeader = false
        private var ad: AdData? = null
        /**
         * Gets every touch the RecyclerView sees through itemTouchListener. AdapterGestureListener
         * receives this adapter.
         */
        private val gestureDetector = GestureDetectorCompat(context, AdapterGestureListener(this))
        private val instruments = ArrayList<Instrument>()
        private val colors = HashMap<ExchangeInstrumentId, Int>()
        /**
         * Keys are adapter positions, not list indices, so they are only valid while the list
         * order and header do not change. getDragDirs blocks dragging while anything is selected.
         */
        private val selectedItems = SparseBooleanArray()
        // Position to select once a drag ends without moving anything; -1 if none
        private var pendingSelection = -1
        /**
         * Colors are resolved once from the context here, so onBindViewHolder does no resource
         * lookups.
         */
        private val cardColor = ContextCompat.getColor(context, R.color.watchlist_card_background)
        private val selectedCardColor = ContextCompat.getColor(context, R.color.watchlist_card_background_selected)
        private val positiveChangeColor = ContextCompat.getColor(context, R.color.green)
        private val negativeChangeColor = ContextCompat.getColor(context, R.color.red)
        /**
         * Used to defer item-change notifications from selection changes to a later turn of the
         * main loop, instead of running them inside the current touch or drag callback.
         */
        private val handler = Handler(Looper.getMainLooper())
        private val adActions = AdActions()
        private val itemActions = ItemActions()
        private val itemTouchHelper = ItemTouchHelper(DragCallback())
        /**
         * Passes each event to the gesture detector but returns false from onInterceptTouchEvent,
         * so the RecyclerView and the drag helper still handle the same touches.
         */
        private val itemTouchListener = object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(event)
                return false
            }

            override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {
                gestureDetector.onTouchEvent(event)
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }

        init {
            // Both hooks are attached once, when the adapter is built. The adapter is therefore
            // tied to the RecyclerView passed to its constructor.
            itemTouchHelper.attachToRecyclerView(recyclerView)
            recyclerView.addOnItemTouchListener(itemTouchListener)
        }

        /**
         * Maps each selected adapter position to a list index and skips indices outside the list.
         * For example, with the header shown, selected position 3 gives instruments[2], and a
         * stray position 0 would give -1 and be skipped.
         */
        val selectedInstruments: List<Instrument>
            get() {
                val result = ArrayList<Instrument>()
                val positions = selectedPositions()
                synchronized(instruments) {
                    for (position in positions) {
                        val index = fromAdapterPosition(position)
                        if (index >= 0 && index < instruments.size) {
                            result.add(instruments[index])
                        }
                    }
                }
                return result
            }

        private fun selectedPositions(): List<Int> {
            val positions = ArrayList<Int>(selectedItems.size())
            val size = selectedItems.size()
            for (i in 0 until size) {
                positions.add(selectedItems.keyAt(i))
            }
            return positions
        }

        /**
         * If the header is already shown, only the ad changes and item 0 is rebound. Otherwise the
         * header is inserted at 0. The first completely visible position is read before the
         * insert, and when it is 0 or -1 (list at its top or nothing fully visible) the list
         * scrolls back to 0 so the new header is on screen. Hiding a header that is not shown does
         * nothing.
         */
        fun setAdHeader(show: Boolean, ad: AdData?) {
            if (show) {
                this.ad = ad
                if (showAdHeader) {
                    notifyItemChanged(0)
                    return
                }
                showAdHeader = true
                val manager = recyclerView.layoutManager as GridLayoutManager
                val firstVisible = manager.findFirstCompletelyVisibleItemPosition()
                notifyItemInserted(0)
                if (firstVisible <= 0) {
                    manager.smoothScrollToPosition(recyclerView, null, 0)
                }
            } else if (showAdHeader) {
                showAdHeader = false
                this.ad = null
                notifyItemRemoved(0)
            }
        }

        /**
         * List index to adapter position: with the header, index 0 becomes position 1. Without it,
         * the two are equal.
         */
        private fun toAdapterPosition(index: Int): Int = index + if (showAdHeader) 1 else 0

        /**
         * The reverse of toAdapterPosition. With the header shown, position 0 gives -1, so callers
         * must handle the header themselves.
         */
        private fun fromAdapterPosition(position: Int): Int = position - if (showAdHeader) 1 else 0

        /**
         * Replaces both collections wholesale. A null color map leaves no colors, and the full
         * refresh redraws every item, the header included.
         */
        fun updateInstruments(instruments: List<Instrument>, colors: Map<ExchangeInstrumentId, Int>?) {
            synchronized(this.instruments) {
                this.instruments.clear()
                this.instruments.addAll(instruments)
            }
            synchronized(this.colors) {
                this.colors.clear()
                if (colors != null) {
                    this.colors.putAll(colors)
                }
            }
            notifyDataSetChanged()
        }

        /**
         * index is the instrument's place in the storage's watchlist order. A known instrument,
         * found by equals, is replaced where it stands. A new one is appended and then re-sorted:
         * items before index keep their index, items at or after it move up by one, and the new
         * one takes index. For example, [A,B,C] with new D at index 1 gives keys A0, B2, C3, D1,
         * so the list becomes [A,D,B,C] and D's position is 1. An index beyond the end just puts
         * the new item last.
         */
        fun updateInstrument(index: Int, instrument: Instrument) {
            val (inserted, position) = synchronized(instruments) {
                val isNew = !instruments.contains(instrument)
                val position: Int
                if (isNew) {
                    instruments.add(instrument)
                    val sorted = TreeMap<Int, Instrument>()
                    for ((i, watchlistInstrument) in instruments.withIndex()) {
                        sorted[if (i == instruments.size - 1) index else if (i < index) i else i + 1] = watchlistInstrument
                    }
                    instruments.clear()
                    instruments.addAll(sorted.values)
                    position = instruments.indexOf(instrument)
                } else {
                    position = instruments.indexOf(instrument)
                    instruments[position] = instrument
                }
                Pair(isNew, position)
            }
            // Notifications run outside the lock and use the adapter position, which is the list
            // index plus one when the header is shown.
            val adapterPosition = toAdapterPosition(position)
            if (inserted) {
                notifyItemInserted(adapterPosition)
                return
            }
            notifyItemChanged(adapterPosition)
        }

        fun removeInstrument(instrument: Instrument) {
            // indexOf is read before removal, so -1 means the instrument was not in this list and
            // nothing is notified.
            val index = synchronized(instruments) {
                val index = instruments.indexOf(instrument)
                instruments.remove(instrument)
                index
            }
            if (index >= 0) {
                notifyItemRemoved(toAdapterPosition(index))
            }
        }

        /**
         * Replaces only the color marks and leaves the instruments alone. A null map clears every
         * mark.
         */
        fun updateInstrumentColors(colors: Map<ExchangeInstrumentId, Int>?) {
            synchronized(this.colors) {
                this.colors.clear()
                if (colors != null) {
                    this.colors.putAll(colors)
                }
            }
            notifyDataSetChanged()
        }

        fun clearSelection() {
            // A copy is taken before clearing, so the deferred notifications still know which
            // positions to redraw. By the time they run, onBindViewHolder sees those positions as
            // unselected.
            val selection = selectedItems.clone()
            selectedItems.clear()
            handler.post {
                val size = selection.size()
                for (i in 0 until size) {
                    notifyItemChanged(selection.keyAt(i))
                }
            }
        }

        /**
         * Flips one adapter position and redraws it later through the handler. It reports the new
         * count right away, and WatchlistActions opens the action mode when the count reaches 1
         * and closes it at 0.
         */
        private fun toggleSelection(position: Int) {
            if (selectedItems.get(position, false)) {
                selectedItems.delete(position)
            } else {
                selectedItems.put(position, true)
            }
            handler.post { notifyItemChanged(position) }
            listener?.onSelectionCountChanged(selectedItems.size())
        }

        /**
         * Takes adapter positions from the drag helper and converts them to list indices. An
         * out-of-range index leaves the list as it was and sends no notifications. On success, the
         * listener gets the list indices so storage can apply the same move, and the RecyclerView
         * gets the adapter positions.
         */
        private fun moveInstrument(fromAdapterPosition: Int, toAdapterPosition: Int) {
            val fromPosition = fromAdapterPosition(fromAdapterPosition)
            val toPosition = fromAdapterPosition(toAdapterPosition)
            val moved = synchronized(instruments) {
                try {
                    val instrument = instruments.removeAt(fromPosition)
                    instruments.add(toPosition, instrument)
                    true
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                    false
                }
            }
            if (moved) {
                listener?.onInstrumentMoved(fromPosition, toPosition)
                notifyItemMoved(fromAdapterPosition, toAdapterPosition)
            }
        }

        /**
         * Any view type other than TYPE_AD_HEADER gets an instrument card.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType != TYPE_AD_HEADER) {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.watchlist_instrument_card, viewGroup, false)
                return InstrumentViewHolder(view)
            }
            val binding = AdCardLayoutBinding.inflate(LayoutInflater.from(viewGroup.context))
            return AdCardViewHolder(binding)
        }

        override fun getItemViewType(position: Int): Int {
            if (showAdHeader && position == 0) {
                return TYPE_AD_HEADER
            }
            return TYPE_ITEM
        }

        /**
         * The header always has id 0. Instruments use the hash of their id, so the same instrument
         * keeps its id across refreshes and moves.
         */
        override fun getItemId(position: Int): Long {
            if (showAdHeader && position == 0) {
                return 0L
            }
            val instrument = synchronized(instruments) {
                instruments[fromAdapterPosition(position)]
            }
            return instrument.id.hashCode().toLong()
        }

        /**
         * The header is bound only when an ad is present. For an instrument card, the card
         * background follows the selection at this adapter position, and the color mark uses the
         * watchlist color, or 0 when there is none.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == TYPE_AD_HEADER) {
                val ad = this.ad
                if (ad != null) {
                    AdCardBinder.bind(
                        ad,
                        (viewHolder as AdCardViewHolder).binding,
                        { url: String -> adActions.onUrlClicked(url) },
                        { adActions.onRemoveAdsClicked() }
                    )
                }
                return
            }
            val holder = viewHolder as InstrumentViewHolder
            val instrument = synchronized(instruments) {
                instruments[fromAdapterPosition(position)]
            }
            if (selectedItems.get(position)) {
                holder.cardView.setCardBackgroundColor(selectedCardColor)
            } else {
                holder.cardView.setCardBackgroundColor(cardColor)
            }
            val color = synchronized(colors) {
                colors[instrument.id]
            }
            holder.colorMark.setBackgroundColor(color ?: 0)
            // The name is preferred, and the symbol is used when the name is null or empty.
            val title = if (!TextUtils.isEmpty(instrument.name)) instrument.name else instrument.symbol
            holder.symbol.text = title
            holder.exchange.text = instrument.exchange
            holder.price.text = instrument.priceText
            holder.change.text = instrument.changeText
            holder.exchangeImg.setImageResource(ExchangeIcons.getIconRes(holder.cardView.context, instrument.exchange))
            if (instrument.isPositiveChange) {
                holder.change.setTextColor(positiveChangeColor)
            } else {
                holder.change.setTextColor(negativeChangeColor)
            }
            // The two amount rows are shown or hidden together, and set every time, so a recycled
            // card does not keep rows from the instrument it showed before.
            if (instrument.hasAmounts) {
                holder.firstCurrencyAmount.visibility = View.VISIBLE
                holder.secondCurrencyAmount.visibility = View.VISIBLE
                holder.firstCurrencyAmount.text = instrument.firstAmountText
                holder.secondCurrencyAmount.text = instrument.secondAmountText
            } else {
                holder.firstCurrencyAmount.visibility = View.GONE
                holder.secondCurrencyAmount.visibility = View.GONE
            }
            // A chart is requested only when the instrument has a price precision. The view is
            // tagged with the instrument id. Otherwise the image is cleared, so a recycled view
            // does not show another instrument's chart.
            if (instrument.pxPrecision != null) {
                val description = GraphDataDescription(instrument.id, 60, GraphDataDescription.GraphType.CLOSE)
                ChartImageLoader.getInstance().load(description, holder.chartImg)
                holder.chartImg.tag = instrument.id
                return
            }
            holder.chartImg.setImageDrawable(null)
        }

        /**
         * Counts the header as one extra item while it is shown. This keeps the count in step with
         * toAdapterPosition.
         */
        override fun getItemCount(): Int {
            return synchronized(instruments) {
                instruments.size + if (showAdHeader) 1 else 0
            }
        }

        inner class AdActions {
            /**
             * Hands the URL to the listener and reports a count of 0, which finishes any action
             * mode. It then clears the selection.
             */
            fun onUrlClicked(url: String) {
                listener?.let {
                    it.onUrlSelected(url)
                    it.onSelectionCountChanged(0)
                }
                clearSelection()
            }

            fun onRemoveAdsClicked() {
                listener?.onAdClicked()
            }
        }

        inner class ItemActions

        /**
         * Allows dragging in all four directions, so cards can move across grid columns, and
         * passes 0 for swipe, so onSwiped does nothing.
         */
        private inner class DragCallback : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                src: RecyclerView.ViewHolder,
                dest: RecyclerView.ViewHolder
            ): Boolean {
                // Only instrument cards can trade places. Dropping onto or from the ad header is
                // refused. After a move, a pending selection is dropped and a count of 0 is
                // reported.
                if (src.itemViewType == TYPE_ITEM && dest.itemViewType == TYPE_ITEM) {
                    moveInstrument(src.adapterPosition, dest.adapterPosition)
                    if (pendingSelection >= 0) {
                        pendingSelection = -1
                        listener?.onSelectionCountChanged(0)
                    }
                    return true
                }
                return false
            }

            /**
             * Dragging is allowed only for instrument cards and only while nothing is selected.
             * This keeps the position-keyed selection valid, because no move can happen while
             * positions are selected.
             */
            override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                if (viewHolder.itemViewType == TYPE_ITEM && selectedItems.size() == 0) {
                    return super.getDragDirs(recyclerView, viewHolder)
                }
                return 0
            }

            /**
             * When the helper returns to idle after a drag that moved nothing, with no selection
             * and a pending position, that position is selected.
             */
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && selectedItems.size() == 0 && pendingSelection >= 0) {
                    toggleSelection(pendingSelection)
                }
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }

        /**
         * Holds the views of one instrument card, bound by ButterKnife from the view passed in.
         */
        class InstrumentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            @BindView(R.id.adapter_item_view)
            lateinit var cardView: CardView
            @BindView(R.id.adapter_item_change_pct)
            lateinit var change: TextView
            @BindView(R.id.adapter_item_chart_img)
            lateinit var chartImg: RecyclingImageView
            @BindView(R.id.adapter_item_color_view)
            lateinit var colorMark: View
            @BindView(R.id.adapter_item_exchange)
            lateinit var exchange: TextView
            @BindView(R.id.adapter_item_exchange_img)
            lateinit var exchangeImg: ImageView
            @BindView(R.id.adapter_item_first_currency_amount)
            lateinit var firstCurrencyAmount: TextView
            @BindView(R.id.adapter_item_last_price)
            lateinit var price: TextView
            @BindView(R.id.adapter_item_second_currency_amount)
            lateinit var secondCurrencyAmount: TextView
            @BindView(R.id.adapter_item_symbol)
            lateinit var symbol: TextView

            init {
                ButterKnife.bind(this, view)
            }
        }

        companion object {
            /**
             * Values returned by getItemViewType and checked by the span lookup, the drag callback
             * and onCreateViewHolder.
             */
            const val TYPE_AD_HEADER = 0
            const val TYPE_ITEM = 1
        }
    }

    /**
     * Runs the contextual menu for selected instruments. The floating button is hidden while the
     * mode is open and shown again when it ends.
     */
    private class ActionModeCallback(private val fragment: WatchlistFragment) : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_watchlist_color_action_mode, menu)
            fragment.fab.hide()
            return true
        }

        /**
         * Returning false tells the action mode that the menu needs no update after it is created.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.menu_watchlist_color_mode_items -> {

                    // The color dialog goes to the child fragment manager. The choice comes back
                    // to this fragment through onColorSelected or onColorReset.
                    fragment.childFragmentManager.beginTransaction()
                        .add(ColorDialogFragment.newInstance(true), "color_dilog")
                        .commit()

                    return true
                }
                R.id.menu_watchlist_delete_mode_items -> {
                    // Takes a copy of the selected instruments, then removes each one from the
                    // storage and from the account repository. Finishing the mode afterwards
                    // clears the selection.
                    val instruments = fragment.adapter.selectedInstruments
                    instruments.forEach { instrument ->
                        InstrumentStorage.getInstance().remove(instrument)
                        AccountRepository.removeInstrument(instrument.id)
                    }
                    fragment.actionMode?.finish()
                    return true
                }
                else -> return false
            }
        }

        /**
         * Resets every bit of mode state in one place, however the mode ends: the back button,
         * delete, color, stop, or a count of 0.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            fragment.actionMode = null
            fragment.adapter.clearSelection()
            fragment.fab.show()
        }
    }

    /**
     * Puts the adapter's callbacks into effect on the fragment: opening screens, keeping the
     * action mode in step with the selection count, and saving reordered positions.
     */
    private class WatchlistActions(
        private val fragment: WatchlistFragment
    ) : WatchlistEvents {

        override fun onInstrumentClicked(instrument: Instrument) {
            fragment.activity?.let {
                it.startActivity(
                    InstrumentTabActivity.createIntent(
                        it,
                        instrument.exchange,
                        instrument.symbol
                    )
                )
            }
        }

        override fun onUrlSelected(url: String) {
            val uri = Uri.parse(url)
            // The browser intent starts only while the fragment is attached, so startActivity is
            // not called on a detached fragment.
            if (fragment.isAdded) {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }

        override fun onAdClicked() {
            fragment.startActivity(Intent(fragment.context, AdsRemovalActivity::class.java))
        }

        /**
         * For example, a count of 1 with no mode starts the mode and titles it with 1, a count of
         * 3 only retitles it, and a count of 0 finishes it. The mode can start only when the host
         * is an AppCompatActivity. Otherwise actionMode stays null and the title is not set.
         */
        override fun onSelectionCountChanged(count: Int) {
            if (count == 1 && fragment.actionMode == null) {
                val activity = fragment.activity
                fragment.actionMode = (if (activity is AppCompatActivity) activity.startSupportActionMode(
                    fragment.actionModeCallback
                ) else null)
            }

            if (count > 0 && fragment.actionMode != null) {
                fragment.actionMode?.title = fragment.getString(R.string.watchlist_title_selected_count, count)
            }

            if (count == 0) {
                fragment.actionMode?.finish()
            }
        }

        /**
         * from and to are list indices, already stripped of the header offset, so they match the
         * storage's order.
         */
        override fun onInstrumentMoved(from: Int, to: Int) {
            InstrumentStorage.getInstance().moveInstrument(from, to)
        }
    }

    /**
     * Bus callback on the main thread. For additions and updates, the storage index in this
     * watchlist is used, and a negative index means the instrument is not in this watchlist, so
     * the event is ignored. Removal events name their watchlist in event.data, and only those
     * naming this watchlist are applied.
     */
    fun onEventMainThread(event: InstrumentEvent) {
        val instrument = event.instrument
        // An event with no type is ignored.
        val eventType = event.type ?: return
        when (eventType) {
            InstrumentEventType.ADDED_WL, InstrumentEventType.UPDATED -> {
                val index = InstrumentStorage.getInstance().indexOf(watchlistName, instrument)
                if (index >= 0) {
                    adapter.updateInstrument(index, instrument)
                }
            }
            InstrumentEventType.REMOVED_WL -> {
                val watchlistName = event.data
                if (TextUtils.equals(watchlistName, this.watchlistName)) {
                    adapter.removeInstrument(instrument)
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onEventMainThread(event: AccountSwitchEvent) {
        if (actionMode != null) {
            actionMode?.finish()
        }
    }

    /**
     * CURRENT_CHANGED closes any action mode and, when the new current watchlist is this one,
     * reloads after 500 ms. COLORS_UPDATED refreshes only the color marks. LAYOUT_CHANGED rebuilds
     * the layout manager, so the span count follows the new layout mode.
     */
    fun onEventMainThread(event: SettingsEvent) {
        val type = event.type ?: return
        when (type) {
            SettingsEventType.CURRENT_CHANGED -> {
                actionMode?.finish()
                val targetName = event.value as String
                if (TextUtils.equals(watchlistName, targetName)) {
                    recyclerView.postDelayed(ReloadInstrumentsTask(), 500)
                }
            }
            SettingsEventType.COLORS_UPDATED -> {
                adapter.updateInstrumentColors(InstrumentStorage.getInstance().getColors(watchlistName))
            }
            SettingsEventType.LAYOUT_CHANGED -> {
                val context = context
                if (context != null) setupLayoutManager(context)
            }
        }
    }

    companion object {
        /**
         * The arguments key read in onCreateView to choose the watchlist.
         */
        const val KEY_WATCHLIST_NAME = "watchlist_name"

        /**
         * Stores the watchlist name in the arguments bundle, so the fragment reads it again in
         * onCreateView.
         */
        fun newInstance(watchlistName: String): WatchlistFragment {
            val bundle = Bundle()
            bundle.putString(KEY_WATCHLIST_NAME, watchlistName)
            val fragment = WatchlistFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
