/*
 * Turns Resource states from a coin overview screen into view changes on its fragment, with one
 * instance per stream: mode 0 handles coin details, and any other mode handles chart data. invoke
 * casts the untyped value to the resource type for its mode without checking the data type. The
 * two streams share fragment state: a details Success stores instrumentId, which the chart
 * handlers need before they attach the chart click listener. During Loading and Failure, both
 * streams keep old data on screen when the resource still carries it.
 */
package unnamed

import android.view.View
import com.zalveria.android.R
import com.zalveria.android.feature.discover.coin.details.presentation.CoinOverviewFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.setupErrorLayout

class CoinOverviewObserver(
    private val fragment: CoinOverviewFragment,
    private val mode: Int
) : Function1<Any, Unit> {
  // Mode 0 observes the coin details, any other mode observes the chart data
  @Suppress("UNCHECKED_CAST")
  override fun invoke(resource: Any) {
    when(mode) {
      0 -> observeDetails(resource as Resource<CoinDetailsUiModel>)
      else -> observeChart(resource as Resource<CoinChartData>)
    }
  }

  private fun observeDetails(resource: Resource<CoinDetailsUiModel>) {
    val binding = fragment.binding
    when (resource) {
      is Success -> {
        val details = resource.data
        fragment.setLoading(false)
        binding.interceptContainer.setInterceptTouchEvents(false)
        binding.content.visibility = View.VISIBLE
        binding.layoutEmptyList.hide()
        binding.content.isRefreshing = false
        fragment.bindCoinDetails(details)
        fragment.instrumentId = details.instrument
        val listener = fragment.chartScaleListener
        binding.chartScaleContainer.content.apply {
          // The listener is detached while the chip for the stored scale is checked, so this
          // programmatic selection does not reach chartScaleListener; it is attached again right
          // after.
          setOnCheckedStateChangeListener(null)
          // Maps each scale to its chip, e.g. D30 checks R.id.chart_d30; the when has no else
          // branch, so a new Scale value fails to compile until it gets a chip.
          check(when(details.chartScale) {
            ChartFilter.Scale.H24 -> R.id.chart_h24
            ChartFilter.Scale.D7 -> R.id.chart_d7
            ChartFilter.Scale.D30 -> R.id.chart_d30
            ChartFilter.Scale.D60 -> R.id.chart_d60
            ChartFilter.Scale.D90 -> R.id.chart_d90
            ChartFilter.Scale.Y1 -> R.id.chart_y1
          })
          setOnCheckedStateChangeListener(listener)
        }
      }
      is Loading -> {
        // The blocking loader and touch interception appear only when the load carries no data;
        // when cached details exist, they stay bound and only the refresh indicator runs, as in a
        // pull-to-refresh over details already shown.
        fragment.setLoading(resource.data == null)
        binding.interceptContainer.setInterceptTouchEvents(resource.data == null)
        binding.content.visibility = View.VISIBLE
        binding.layoutEmptyList.hide()
        resource.data?.let {
          binding.content.isRefreshing = true
          fragment.bindCoinDetails(it)
        }
      }
      is Failure -> {
        fragment.setLoading(false)
        binding.interceptContainer.setInterceptTouchEvents(false)
        // Without data, the content is hidden and the error layout with its retry button takes its
        // place; with data, the old details stay visible and the error is shown as a dialog
        // instead.
        binding.content.visibility = if (resource.data == null) View.GONE else View.VISIBLE
        binding.content.isRefreshing = false
        val data = resource.data
        if(data == null) {
          binding.layoutEmptyList.buttonRetry.visibility = View.VISIBLE
          binding.layoutEmptyList.setupErrorLayout(
            R.drawable.ic_coin,
            R.string.error_coin_title,
            resource.throwable.message
          )
        } else {
          binding.layoutEmptyList.hide()
          fragment.bindCoinDetails(data)
          DialogFactory.showError(fragment.requireContext(), resource.throwable)
        }
      }
      // The details stream is not expected to emit None, so reaching this branch throws.
      None -> throw IllegalStateException("Unexpected None")
    }
  }

  private fun observeChart(resource: Resource<CoinChartData>) {
    val binding = fragment.binding
    when (resource) {
      is Success -> {
        fragment.updateChartVisibility(false, true)
        binding.chartLayout.layoutCoinChartEmptyList.hide()
        val data = resource.data
        binding.chartLayout.coinChartView.updateData(data.model, data.filter)
        binding.chartLayout.coinChartView.bindData(data.model.bars, fragment.chartMinValue, fragment.chartMaxValue)
        // The click listener needs the instrumentId stored by a details Success; until one
        // arrives, the chart gets no listener. Success passes 0 and Loading passes 1 to
        // ChartClickListener.
        fragment.instrumentId?.let {
          binding.chartLayout.coinChartContainer.setOnClickListener(ChartClickListener(fragment, it, 0))
        }
        // Sharing is offered only once chart data has loaded; Failure and None hide it again.
        fragment.shareVisible = true
        fragment.shareMenuItem?.isVisible = true
      }
      is Loading -> {
        fragment.updateChartVisibility(true, resource.data != null)
        binding.chartLayout.layoutCoinChartEmptyList.hide()
        val data = resource.data
        if(data != null) {
          binding.chartLayout.coinChartView.updateData(data.model, data.filter)
          binding.chartLayout.coinChartView.bindData(data.model.bars, fragment.chartMinValue, fragment.chartMaxValue)
          fragment.instrumentId?.let {
            binding.chartLayout.coinChartContainer.setOnClickListener(ChartClickListener(fragment, it, 1))
          }
        }
      }
      is Failure -> {
        fragment.updateChartVisibility(false, false)
        binding.chartLayout.layoutCoinChartEmptyList.buttonRetry.visibility = View.VISIBLE
        binding.chartLayout.layoutCoinChartEmptyList.setupEmptyListLayout(
          R.drawable.ic_chart_dark,
          R.string.error_coin_chart_title,
          resource.throwable.message
        )
        // Drops the click listener so a failed chart cannot be opened.
        binding.chartLayout.coinChartContainer.setOnClickListener(null)
        fragment.shareVisible = false
        fragment.shareMenuItem?.isVisible = false
      }
      // None hides the chart, its scale chips and the dummy view outright instead of showing an
      // error layout.
      None -> {
        binding.chartLayout.coinChartContainer.visibility = View.GONE
        binding.chartScaleContainer.content.visibility = View.GONE
        binding.chartScaleContainer.dummy.visibility = View.GONE
        fragment.shareVisible = false
        fragment.shareMenuItem?.isVisible = false
      }
    }
  }
}
