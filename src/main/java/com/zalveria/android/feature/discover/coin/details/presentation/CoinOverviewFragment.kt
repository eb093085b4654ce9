/*
 * Shows the overview tab of a coin's details screen: statistics, category and sector tags, a
 * description and a price chart, all read from a CoinDetailsViewModel shared with the parent
 * fragment. Details and chart data come through two separate observed streams, handled by
 * bindDetails and bindChart, and each stream switches between content, loading placeholders, empty
 * and error layouts. bindDetails stores the coin's instrument id and the chart bounds that the
 * chart binding and the share action later read. A share menu item becomes visible once details
 * stop loading. Selecting it builds an offscreen layout from the latest details and chart values
 * and passes it to ChartScreenshotter.
 */
package com.zalveria.android.feature.discover.coin.details.presentation

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle

import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.discover.coin.list.presentation.CoinListActivity
import com.zalveria.android.model.Resource
import com.zalveria.android.model.isError
import com.zalveria.android.model.isIdle
import com.zalveria.android.model.isLoading
import com.zalveria.android.model.isSuccess
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.extensions.stop
import com.zalveria.android.util.formatter.DateFormatter

import java.math.BigDecimal

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.ChartScreenshotter
import unnamed.CoinChartData
import unnamed.CoinDetailsUiModel
import unnamed.CoinDetailsViewModel
import unnamed.CoinOrigin
import unnamed.CoinOverviewScreenshotBinding
import unnamed.FragmentCoinOverviewBinding
import unnamed.LinkMovementHandler
import unnamed.CoinChartPeriod
import unnamed.formatPriceChange

class CoinOverviewFragment : BaseBindingFragment<FragmentCoinOverviewBinding>(), MenuProvider {

    private val coinCode: String by RequiredArgument
    private val coinId: Long by RequiredArgument
    private var shareMenuItem: MenuItem? = null

    /**
     * Created in onCreate from the fixed-configuration context and used only by the share action.
     * It stays null before onCreate and after onDestroy, so the safe call in the share action does
     * nothing then.
     */
    private var shareImageGenerator: ChartScreenshotter? = null
    /**
     * Context with font scale forced to 1.0 and fixed screen values. The share layout is inflated
     * from it, so the image does not follow the device's font or screen settings.
     */
    private var localizedContext: Context? = null

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent get the same
     * instance and its loaded data.
     */
    private val viewModel by viewModel<CoinDetailsViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Taken from the latest details value. While it is null, period changes and chart retry do not
     * request a chart.
     */
    private var instrumentId: InstrumentId? = null
    /**
     * The share item's last wanted visibility, kept apart from the item so it survives menu
     * recreation and onCreateMenu can apply it.
     */
    private var shareVisible = false
    /**
     * Both bounds are set in bindCoinDetails and passed to every updateData call on a chart view.
     * Until details arrive they stay zero.
     */
    private var chartMinValue: BigDecimal = BigDecimal.ZERO
    private var chartMaxValue: BigDecimal = BigDecimal.ZERO

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentConfiguration = requireContext().resources.configuration
        // Copies the current configuration before changing it, so the activity's own resources are
        // left as they are.
        val newConfig = Configuration(currentConfiguration).apply {
            fontScale = 1.0f
            densityDpi = 400
            screenWidthDp = 400
            screenHeightDp = 800
        }
        val localizedContext = requireContext().createConfigurationContext(newConfig)
        this.localizedContext = localizedContext
        val dateFormatter = get<DateFormatter>()
        shareImageGenerator = ChartScreenshotter(localizedContext, dateFormatter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.statisticsLayout) {
            statDilutedMarketCap.statTitle.setText(R.string.discovery_coin_fully_diluted_market_cap)
            statMarketDominance.statTitle.setText(R.string.discovery_coin_market_dominance)
            statCirculatingSupply.statTitle.setText(R.string.discovery_coin_circulating_supply)
            statSelfReportedCirculatingSupply.statTitle.setText(R.string.discovery_coin_self_reported_circulating_supply)
            statTotalSupply.statTitle.setText(R.string.discovery_coin_total_supply)
            statMarketCap.statTitle.setText(R.string.discovery_coin_market_cap)
            statSelfReportedMarketCap.statTitle.setText(R.string.discovery_coin_self_reported_market_cap)
            statVolume.statTitle.setText(R.string.discovery_coin_volume)
            statMaxSupply.statTitle.setText(R.string.discovery_coin_max_supply)
        }
        binding.descriptionLayout.description.movementMethod = LinkMovementHandler()
        // The chosen period is the index of the checked child within the group. Checking the third
        // child selects CoinChartPeriod.entries[2]. ids.single() throws unless exactly one id is
        // checked, and the children must stay in the same order as the enum entries.
        binding.chartScaleContainer.content.setOnCheckedStateChangeListener { group, ids ->
            viewModel.period = CoinChartPeriod.entries[group.indexOfChild(group.findViewById(ids.single()))]
            instrumentId?.let(viewModel::loadChart)
        }
        binding.chartLayout.layoutCoinChartEmptyList.buttonRetry.setOnClickListener {
            instrumentId?.let(viewModel::loadChart)
        }
        // Swipe-to-refresh and the empty-state retry both reload details. The chart retry reloads
        // only the chart.
        binding.content.setOnRefreshListener(::loadContent)
        binding.layoutEmptyList.buttonRetry.setOnClickListener {
            loadContent()
        }
        // takeIfSuccess passes the value on separately, so the bind methods can check both the
        // state and whether a value exists.
        viewModel.detailsLiveData.observe(viewLifecycleOwner) { resource ->
            bindDetails(resource, resource.takeIfSuccess())
        }
        viewModel.eventState.observe(viewLifecycleOwner) { resource ->
            bindChart(resource, resource.takeIfSuccess())
        }
        // Tied to the view lifecycle and active only while RESUMED, so the share item is added and
        // removed along with this view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_share, menu)
        shareMenuItem = menu.findItem(R.id.share)
        // The stored flag is applied here because bindDetails may run before the menu exists.
        shareMenuItem?.isVisible = shareVisible
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.share -> {
                val inflater = LayoutInflater.from(localizedContext)
                // If details, chart data or the icon is missing, the click is still reported as
                // handled, but nothing is shared.
                val coin = viewModel.detailsLiveData.value
                    ?.takeIfSuccess()
                    ?: return true
                val chartData = viewModel.eventState.value
                    ?.takeIfSuccess()
                    ?: return true
                val period = chartData.period
                val binding = CoinOverviewScreenshotBinding.inflate(inflater, null, false)
                // The icon drawable is read from viewModel.loadingState, and sharing needs it to
                // be non-null.
                val coinIcon = viewModel.loadingState.value ?: return true

                binding.coinIcon.setImageDrawable(coinIcon)
                binding.coinName.text = coin.name
                binding.coinCode.text = coin.code
                binding.coinPrice.text = coin.priceFormatted
                binding.coinChange.text = requireContext().formatPriceChange(coin.priceChangePercent, coin.priceChangePercentFormatted)
                binding.coinChangeLabel.setText(period.label)
                binding.coinChartView.bindModel(chartData.chartData, period)
                binding.coinChartView.updateData(chartData.chartData.bars, chartMinValue, chartMaxValue)

                // The inflated layout is never attached to a window. It has to be measured with
                // exact specs and laid out by hand before capture, or its size would be zero.
                binding.root.measure(
                    View.MeasureSpec.makeMeasureSpec(920, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1180, View.MeasureSpec.EXACTLY),
                )
                binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)
                // Runs only while the generator exists, which is between onCreate and onDestroy.
                // The coin code is passed as the label.
                shareImageGenerator?.captureView(
                    context = requireContext(),
                    targetView = binding.root,
                    isDrawBorder = false,
                    useNormalMethod = true,
                    window = requireActivity().window,
                    label = coinCode
                )
                true
            }
            else -> false
        }
    }

    override fun onMenuClosed(menu: Menu) {
        super.onMenuClosed(menu)
        // The menu item reference is dropped when the menu closes; bindDetails then asks for the
        // menu to be created again so the stored flag is applied.
        shareMenuItem = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        localizedContext = null
        // Both are created only in onCreate, so they are kept across view recreation and
        // released together when the fragment is destroyed.
        shareImageGenerator = null
    }

    /**
     * Reloads the coin's details only. The chart request follows once a details value supplies an
     * instrument id.
     */
    private fun loadContent() {
        viewModel.loadDetails(coinId = coinId, coinCode = coinCode)
    }

    private fun bindDetails(state: Resource<CoinDetailsUiModel>, value: CoinDetailsUiModel?) {
        // Loading counts only while no value exists. A refresh over shown data gives isLoading
        // false, so content stays visible and the spinner is cleared. A first load with no value
        // gives true and shows placeholders.
        val isLoading = (state.isLoading() || state.isIdle()) && value == null
        // Branch order matters: a value wins even over error or loading states, so stale data
        // stays visible during a failed refresh; a coin without an instrument has no chart.
        when  {
            value != null -> {
                binding.content.isVisible = true
                binding.layoutEmptyList.root.isVisible = false
                binding.layoutError.isVisible = false
                // setLoading runs before bindCoinDetails. That way the blank-description check
                // inside bindCoinDetails has the final say over the description's visibility.
                setLoading(isLoading)
                if (!isLoading) binding.content.isRefreshing = false
                if (value != null) {
                    instrumentId = value.instrument
                    bindCoinDetails(value)
                    if (instrumentId == null) {
                        updateChartVisibility(false, false)
                        binding.chartLayout.layoutCoinChartEmptyList.root.isVisible = true
                    }
                }
            }
            state.isError() -> {
                binding.content.isVisible = false
                binding.layoutError.isVisible = true
            }
            // Success without a value means there was nothing to show, so the empty layout
            // replaces the content.
            state.isSuccess() -> {
                binding.content.isVisible = false
                binding.layoutEmptyList.root.isVisible = true
            }
            isLoading -> {
                binding.content.isVisible = true
                binding.layoutEmptyList.root.isVisible = false
                binding.layoutError.isInvisible = true
                setLoading(true)
            }
        }
        // Share is offered whenever details are not in their first load. If no menu item is held
        // yet, the options menu is invalidated, and onCreateMenu applies the flag when it runs
        // again.
        shareVisible = !isLoading
        shareMenuItem?.isVisible = shareVisible
        if (shareMenuItem == null) requireActivity().invalidateOptionsMenu()
    }

    private fun bindCoinDetails(coin: CoinDetailsUiModel) {
        // A missing price change or price falls back to zero, so the chart bounds are never null.
        val priceChange24hPercent = coin.priceChangePercent ?: BigDecimal.ZERO
        val descriptionText = coin.description
        chartMinValue = priceChange24hPercent
        chartMaxValue = coin.price ?: BigDecimal.ZERO
        with(binding.tagsLayout) {
            // Old tag views are removed first, so binding again after a refresh does not duplicate
            // tags.
            tags.removeAllViews()
            // Categories and sectors are merged into one list and sorted by name, so the two kinds
            // are interleaved alphabetically. Each tag opens CoinListActivity with its id, name
            // and origin as extras.
            val coinTags = coin.categories.map { Triple(it.categoryId,it.categoryName, CoinOrigin.Category) } +
                    coin.sectors.map { Triple(it.sectorId, it.sectorName, CoinOrigin.Sector) }
            coinTags.sortedBy { it.second }.forEach { (tagId, tagName, source) ->
                tags.addView(layoutInflater.inflate(R.layout.item_tag, tags, false).also { tagView ->
                    tagView.requireViewById<TextView>(R.id.word).text = tagName
                    tagView.setOnClickListener {
                        startActivity(Intent(requireContext(), CoinListActivity::class.java)
                            .putExtra("group_id", tagId).putExtra("group_name", tagName).putExtra("group_type", source))
                    }
                })
            }
        }
        with(binding.statisticsLayout) {
            // A row is hidden when its raw value is null. Its formatted text is still set, so a
            // row keeps its text while hidden.
            statDilutedMarketCap.statContainer.isVisible = coin.fullyDilutedMarketCap != null
            statMarketDominance.statContainer.isVisible = coin.marketCapDominance != null
            statCirculatingSupply.statContainer.isVisible = coin.circulatingSupply != null
            statSelfReportedCirculatingSupply.statContainer.isVisible  = coin.selfReportedCirculatingSupply != null
            statTotalSupply.statContainer.isVisible = coin.totalSupply != null
            statMarketCap.statContainer.isVisible = coin.marketCap != null
            statSelfReportedMarketCap.statContainer.isVisible = coin.selfReportedMarketCap != null
            statVolume.statContainer.isVisible = coin.volume != null
            statMaxSupply.statContainer.isVisible = coin.maxSupply != null

            statDilutedMarketCap.statValue.text = coin.fullyDilutedMarketCapFormatted
            statMarketDominance.statValue.text = coin.marketCapDominanceFormatted
            statCirculatingSupply.statValue.text = coin.circulatingSupplyFormatted
            statSelfReportedCirculatingSupply.statValue.text = coin.selfReportedCirculatingSupplyFormatted
            statTotalSupply.statValue.text = coin.totalSupplyFormatted
            statMarketCap.statValue.text = coin.marketCapFormatted
            statSelfReportedMarketCap.statValue.text = coin.selfReportedMarketCapFormatted
            statVolume.statValue.text = coin.volumeFormatted
            statMaxSupply.statValue.text = coin.maxSupplyFormatted
        }
        with(binding.descriptionLayout) {
            description.isGone = descriptionText.isNullOrBlank()
            description.text = descriptionText
        }
    }

    private fun bindChart(
        state: Resource<CoinChartData>,
        value: CoinChartData?,
    ) {
        // Unlike bindDetails, this counts as loading even when a value exists. That lets a reload
        // show progress over the existing chart.
        val isLoading = state.isLoading() || state.isIdle()

        when {
            // Any value with at least one bar draws the chart, whatever the state. The error and
            // empty branches below are reached only when no bars exist.
            value?.chartData?.bars?.bars.orEmpty().isNotEmpty() -> {
                binding.chartLayout.layoutCoinChartEmptyList.root.isVisible = false
                binding.chartLayout.layoutCoinChartError.root.isVisible = false
                updateChartVisibility(isLoading, true)
                value?.let { data ->
                    val chartResolutionId = data.period
                    binding.chartLayout.coinChartView.bindModel(data.chartData, chartResolutionId)
                    binding.chartLayout.coinChartView.updateData(data.chartData.bars, chartMinValue, chartMaxValue)
                }
            }

            state.isError() -> {
                binding.chartLayout.layoutCoinChartEmptyList.root.isVisible = false
                updateChartVisibility(isLoading, false)
                binding.chartLayout.layoutCoinChartError.root.isVisible = true
            }
            state.isSuccess() -> {
                binding.chartLayout.layoutCoinChartError.root.isVisible = false
                updateChartVisibility(false, false)
                binding.chartLayout.layoutCoinChartEmptyList.root.isVisible = true
            }
            isLoading -> {
                binding.chartLayout.layoutCoinChartError.root.isVisible = false
                binding.chartLayout.layoutCoinChartEmptyList.root.isVisible = false
                // The check here is always false, because non-empty bars are handled by the first
                // branch. So this always shows the shimmer and the dummy scale.
                updateChartVisibility(true, value?.chartData?.bars?.bars.orEmpty().isNotEmpty())
            }
        }
    }

    /**
     * With loading and no content, the shimmer and the dummy period row are shown. With loading
     * and content, the chart is shown with a progress indicator. When not loading, only the chart
     * and period row show, and only if there is content. The container itself is always made
     * visible.
     */
    private fun updateChartVisibility(loading: Boolean, contentVisible: Boolean) {
        binding.chartLayout.coinChartContainer.isVisible = true
        if (loading && !contentVisible) binding.chartLayout.shimmerChart.start()
        else binding.chartLayout.shimmerChart.stop()
        binding.chartLayout.shimmerChart.isVisible = loading && !contentVisible
        binding.chartLayout.coinChartProgress.isVisible = loading && contentVisible
        binding.chartLayout.coinChartView.isVisible = contentVisible
        binding.chartScaleContainer.dummy.isVisible = loading && !contentVisible
        binding.chartScaleContainer.content.isVisible = contentVisible
    }

    /**
     * Swaps the tags, every statistics row and the description for their dummy placeholders while
     * loading, and swaps them back when loading ends.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) binding.shimmer.start()
        else {
            binding.shimmer.stop()
        }
        with(binding.tagsLayout) {
            tags.isVisible = !loading
            tagsDummy.isVisible = loading
        }
        with(binding.statisticsLayout) {
            statDilutedMarketCap.statContainerDummy.isVisible = loading
            statMarketDominance.statContainerDummy.isVisible = loading
            statCirculatingSupply.statContainerDummy.isVisible = loading
            statSelfReportedCirculatingSupply.statContainerDummy.isVisible = loading
            statTotalSupply.statContainerDummy.isVisible = loading
            statMarketCap.statContainerDummy.isVisible = loading
            statSelfReportedMarketCap.statContainerDummy.isVisible = loading
            statVolume.statContainerDummy.isVisible = loading
            statMaxSupply.statContainerDummy.isVisible = loading
        }
        with(binding.descriptionLayout) {
            description.isVisible = !loading
            descriptionContainerDummy.isVisible = loading
        }
    }

    /**
     * Reports the coin screen view with the coin code as the asset parameter.
     */
    override fun trackScreen() {
        analyticsHandler.onScreenViewed(Analytics.Screen.DiscoverCoin, mapOf(Analytics.Param.AssetCode to coinCode))
    }
}
