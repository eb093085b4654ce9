/*
 * Backs a RecyclerView watchlist whose rows are ads, header chips, banners and ticker cards, all
 * held in one items list that submitItems replaces wholesale. View types encode the row kind and,
 * for ticker rows, the layout, so holders built for one layout are not reused for another. Ticker
 * binding rebuilds a custom view's text regions and loads icon and chart bitmaps, putting chart
 * work off until the view has a width. Selection lives in a SparseBooleanArray keyed by adapter
 * position, redraws are posted to the main looper, and clicks go to the hosting fragment, which
 * may be null.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.feature.watchlist.presentation.WatchlistFragment
import com.zalveria.android.util.extensions.computeIfAbsent
import com.zalveria.android.util.extensions.glide
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.extensions.stop
import kotlin.properties.Delegates

internal class WatchlistAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<WatchlistAdapterItem> = ArrayList()

    var layoutMode: WatchlistLayout = WatchlistLayout.Small
    var tickerHolder: ShimmerViewHolder? = null

    var selectionMode: Boolean = false
    val selectedPositions: SparseBooleanArray = SparseBooleanArray()
    var lastSelectedPosition: Int = -1

    var pinnedCount: Int = 0

    /**
     * Setting the same value again does nothing; only a real change redraws every row.
     */
    var isLoadingInProgress: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) notifyDataSetChanged()
    }

    private val handler = Handler(Looper.getMainLooper())

    var recyclerView: RecyclerView? = null

    var fragment: WatchlistFragment? = null

    /** The page that hosts this adapter (WatchlistFragment), as it registers itself. */
    var watchlistCallback: WatchlistCallback?
        get() = fragment
        set(value) {
            // Any value that is not a WatchlistFragment, including null, clears the fragment, and
            // every fragment callback in this adapter then does nothing.
            fragment = value as? WatchlistFragment
        }

    /** The layout of the page's watchlist; the ticker rows are built for it. */
    var layoutConfig: WatchlistLayout
        get() = layoutMode
        set(value) {
            // The new value feeds getItemViewType, so after this redraw ticker rows get new view
            // types and freshly built holders.
            if (layoutMode != value) {
                layoutMode = value
                notifyDataSetChanged()
            }
        }

    /**
     * The JVM getter is renamed because getSelectedTickers() below would otherwise clash with this
     * property's default getter name.
     */
    @get:JvmName("selectedTickerItems")
    val selectedTickers: List<TickerItem> get() = getSelectedTickers()

    /** The page's rows as the view model builds them (WatchlistsViewModel.watchlistItems). */
    fun submitItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems.filterIsInstance<WatchlistAdapterItem>())
        // The view model lists only the tickers the page may show, so none of them hides its values.
        pinnedCount = items.count { it is TickerItem }
        notifyDataSetChanged()
    }

    var isRefreshPending: Boolean = false

    // Position relative to the first ticker row.
    fun getTickerPosition(index: Int): Int {
        // With no ticker rows, indexOfFirst gives -1 and the result is index + 1. Example: first
        // ticker at 2, index 5 gives 3.
        return index - items.indexOfFirst { it is TickerItem }
    }

    fun toggleSelection(index: Int) {
        if (selectedPositions[index, false]) {
            selectedPositions.delete(index)
        } else {
            selectedPositions.put(index, true)
        }

        // The redraw is posted to the main looper so it runs after the current callback instead of
        // inside it; the new count reaches the fragment at once.
        handler.post {
            notifyItemChanged(index)
        }
        fragment?.updateSelectionCount(selectedPositions.size())
    }

    fun clearSelection() {
        // Cloned before clearing so the posted loop still knows which positions to redraw.
        val selections = selectedPositions.clone()
        selectedPositions.clear()

        handler.post {
            for (i in 0 until selections.size()) {
                notifyItemChanged(selections.keyAt(i))
            }
        }
    }

    fun getSelectedTickers(): List<TickerItem> {
        val positions = mutableListOf<Int>()
        repeat(selectedPositions.size()) { i ->
            positions.add(selectedPositions.keyAt(i))
        }
        // Keys come out in ascending position order; positions holding non-ticker rows are
        // dropped.
        return positions.map { items[it] }.filterIsInstance<TickerItem>()
    }

    // Ticker rows carry the layout mode in the last digit of the view type.
    override fun getItemViewType(position: Int): Int {
        val type = items[position].viewType()
        // Example: a ticker row (type 2) under a layout with ordinal 1 gives 21, and a header
        // gives 10; onCreateViewHolder divides by 10 to get the row kind back.
        return type * 10 + if (type == 2) layoutMode.ordinal else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Drops the layout digit; only ticker rows carry one.
        val type = viewType / 10
        return when (type) {
            0 -> AdViewHolder(AdCardBinding.inflate(inflater))
            1 -> HeaderViewHolder(WatchlistHeaderBinding.inflate(inflater))
            2 -> {
                val view = parent.context.createTickerLayout(layoutMode)
                ShimmerViewHolder(view)
            }
            3 -> BannerViewHolder(WatchlistBannerBinding.inflate(inflater))
            else -> error("Unexpected view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is AdViewHolder ->
                holder.bindAdItem(items[position] as AdvertItem, ::onAdClicked, ::onAdCloseClicked)

            is HeaderViewHolder ->
                holder.bindHeader(items[position] as HeaderItem, fragment)

            is ShimmerViewHolder ->
                holder.bindTickerItem(items[position] as TickerItem, position)

            is BannerViewHolder ->
                holder.bindBanner(items[position] as TextHeaderItem, fragment)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each item supplies its own id, independent of its position in the list.
     */
    override fun getItemId(position: Int): Long {
        return items[position].itemId()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // Drag handling and the touch listener follow whichever RecyclerView currently holds the
        // adapter and are unbound on detach, so neither stays on an old list.
        touchHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnItemTouchListener(touchListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
        touchHelper.attachToRecyclerView(null)
        recyclerView.removeOnItemTouchListener(touchListener)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ShimmerViewHolder) {
            // Stops the fades and drops the bitmaps so a recycled card does not briefly show the
            // previous ticker's icon or chart at partial alpha.
            holder.tickerView.apply {
                chartFadeAnimator.cancel()
                iconFadeAnimator.cancel()
                chartAlpha = 0xFF
                iconAlpha = 0xFF
                chartBitmap = null
                iconBitmap = null
            }
        }
    }

    private fun onAdClicked(url: String) {
        fragment?.onAdClicked(url)
    }

    private fun onAdCloseClicked() {
        fragment?.onAdCloseClicked()
    }

    private fun onViewHolderClicked(holder: RecyclerView.ViewHolder) {
        fragment?.onViewHolderClicked(holder)
    }

    private fun AdViewHolder.bindAdItem(
        item: AdvertItem,
        onAdClicked: (String) -> Unit,
        onCloseAdClicked: () -> Unit
    ) {
        val ad = item.ad
        // With no ad loaded, only the skeleton's close button is wired and the ad itself is not
        // bound.
        if (ad == null) {
            binding.adSkeletonLayout.adCloseView.setOnClickListener { onCloseAdClicked() }
            return
        }
        bindAdvert(ad, binding, { onAdClicked(it) }, { onCloseAdClicked() })
    }

    private fun HeaderViewHolder.bindHeader(header: HeaderItem, fragment: WatchlistFragment?) {
        // All three chips are enabled or disabled together from the same flag.
        binding.chipTimeframe.isEnabled = header.enabled
        binding.chipSort.isEnabled = header.enabled
        binding.chipLayout.isEnabled = header.enabled
        binding.chipTimeframe.setText(header.timeframe.titleRes)
        binding.chipTimeframe.setOnClickListener { fragment?.onTimeframeClicked(header) }
        binding.chipSort.setText(header.sort.titleRes)
        binding.chipSort.setOnClickListener { fragment?.onSortClicked(header) }
        binding.chipLayout.setText(header.layout.titleRes)
        binding.chipLayout.setChipIconResource(header.layout.icon)
        binding.chipLayout.setOnClickListener { fragment?.onLayoutClicked(header) }
    }

    private fun BannerViewHolder.bindBanner(banner: TextHeaderItem, fragment: WatchlistFragment?) {
        binding.text.setText(banner.text)
        binding.ok.setOnClickListener { fragment?.onBannerOkClicked() }
    }

    private fun ShimmerViewHolder.bindTickerItem(item: TickerItem, index: Int) {
        val loading = isLoadingInProgress
        val selected = selectedPositions[index, false]
        // A ticker is hidden once at least pinnedCount tickers come before it. Example: with
        // pinnedCount 3, set by submitItems from three tickers, the third ticker has 2 before it,
        // and 2 >= 3 is false, so it shows.
        val hidden = items.subList(0, index).count { it is TickerItem } >= pinnedCount
        // This local handler is the click callback; inside this function it shadows the adapter's
        // main-looper Handler.
        val handler = ::onViewHolderClicked

        // Shared ShimmerViewHolder state is set up once, from the context of the first bound view.
        if (!ShimmerViewHolder.isInitialized) {
            initialize(itemView.context)
        }

        tickerView.apply {
            val animator = chartFadeAnimator
            // Compared with the previously bound ticker before it is overwritten below; on a fresh
            // view ticker is null.
            val sameInstrument = ticker?.instrumentId == item.instrumentId
            val iconChanged = ticker?.icon != item.icon
            val chartAvailable = item.chart != null
            ticker = item
            setLoading(loading)
            hideValues = hidden
            accessHelper.invalidateRoot()
            // The view's region list is rebuilt from scratch so regions of the ticker last bound
            // to this recycled view do not survive; add records the type, makes sure a cached rect
            // exists for it and stores its text.
            items.clear()
            fun add(type: Int, text: CharSequence) {
                items.add(type)
                regionRects.computeIfAbsent(type, cache)
                textRegions.put(type, text)
            }
            item.color?.let { add(1, it.name) }
            add(2, item.title)
            add(3, item.subtitle)
            item.exchange?.let { add(4, it) }
            if (item.promo) add(5, "Promo")
            // Primary values take slot 6; only without them do secondary and tertiary values fill
            // slots 6 and 7.
            if (item.primaryLabel != null && item.primaryValue != null) {
                add(6, "${item.primaryLabel} ${item.primaryValue}")
            } else {
                if (item.secondaryLabel != null && item.secondaryValue != null) {
                    add(6, "${item.secondaryLabel} ${item.secondaryValue}")
                }
                if (item.tertiaryLabel != null && item.tertiaryValue != null) {
                    add(7, "${item.tertiaryLabel} ${item.tertiaryValue}")
                }
            }
            item.change?.let { add(8, it) }
            item.price?.let { add(9, it) }
            item.high?.let { add(10, "${TickerView.labelHigh} $it") }
            item.low?.let { add(11, "${TickerView.labelLow} $it") }
            item.volume?.let { add(12, "${TickerView.labelVolume} $it") }
            // Skeleton placeholders get no icon or chart: both bitmaps are cleared and both fades
            // stopped at full alpha.
            if (item.instrumentId.exchange == SKELETON_EXCHANGE_ID) {
                iconBitmap = null
                iconFadeAnimator.cancel()
                iconAlpha = 0xFF
                invalidate()
                chartBitmap = null
                animator.cancel()
                chartAlpha = 0xFF
                invalidate()
            } else {
                // Icons are loaded only when the view has a positive icon size.
                if (iconSize > 0f) {
                    context.glide { TickerView.loadIcon(this@apply, item, this) }
                }
                // The old chart is dropped if the instrument or icon differs, or if the new item
                // has no chart, so a stale chart never stays under a new ticker.
                if (!sameInstrument || iconChanged || !chartAvailable) {
                    chartBitmap = null
                    animator.cancel()
                    chartAlpha = 0xFF
                    invalidate()
                }
                // While loading, no chart is requested and the view keeps its previous
                // instrumentId.
                if (chartAvailable && !loading) {
                    // instrumentId is set before layout so a later bind of the same view to
                    // another instrument makes the deferred callback below skip its work.
                    val prevId = instrumentId
                    instrumentId = item.instrumentId
                    when {
                        // Before its first layout the view is 0 wide, so drawing the chart waits
                        // for doOnLayout.
                        width == 0 -> {
                            doOnLayout {
                                if (item.instrumentId == instrumentId) {
                                    // The icon is refreshed only when the instrument changed since
                                    // the previous bind.
                                    if (prevId != instrumentId) {
                                        refreshIcon()
                                    }
                                    refreshChart(item)
                                }
                            }
                        }
                        else -> {
                            if (prevId != instrumentId) {
                                refreshIcon()
                            }
                            refreshChart(item)
                        }
                    }
                }
            }
        }

        // The shimmer runs only while loading and is stopped on every other bind, so a recycled
        // card never keeps shimmering.
        when (loading) {
            true -> shimmerLayout.start()
            else -> shimmerLayout.stop()
        }

        cardView.setCardBackgroundColor(if (selected) ShimmerViewHolder.activeCardColor else ShimmerViewHolder.cardColor)
        // Selected cards get the active stroke colour and width; all others are reset to the
        // defaults, since the card may have been selected under another row.
        if (selected) {
            cardView.setStrokeColor(ColorStateList.valueOf(ShimmerViewHolder.activeStrokeColor))
            cardView.strokeWidth = ShimmerViewHolder.activeStrokeWidth
        } else {
            cardView.setStrokeColor(ColorStateList.valueOf(ShimmerViewHolder.strokeColor))
            cardView.strokeWidth = ShimmerViewHolder.strokeWidth
        }

        cardView.setOnClickListener { handler(this) }
        // Returning true consumes long presses, so they trigger nothing further on the card.
        cardView.setOnLongClickListener { true }
    }

    companion object {
        /**
         * Ticker items whose instrument exchange equals this are treated as skeleton placeholders
         * in bindTickerItem.
         */
        const val SKELETON_EXCHANGE_ID = "SKELETON_EXCHANGE_ID"
    }

    /**
     * These helpers are declared last, so every field above is already initialized when they
     * receive this adapter during construction.
     */
    val gestureDetector = GestureDetectorCompat(context, WatchlistGestureListener(this))

    private val touchHelper = ItemTouchHelper(WatchlistDragCallback(this))

    private val touchListener = WatchlistItemTouchListener(this)
}
