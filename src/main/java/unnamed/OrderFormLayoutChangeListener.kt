/*
 * A layout-change listener whose kind selects what it does with target. Kind 0 recomputes a
 * ChartView's last bar, bounds, selection and drawn layers. Kind 1 sizes an order form container
 * to the bottom-sheet maximum width. Kind 2 expands an order-form bottom sheet, and kind 3 starts
 * a fragment's postponed enter transition. Any other kind repositions a tooltip. Kinds 0 to 3
 * detach on their first call so they run once, while the tooltip case stays attached and runs on
 * every layout change.
 */
package unnamed

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tooltip.TooltipDrawable
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.chart.presentation.view.ChartView
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.reward.presentation.PromoEventFragment
import com.zalveria.android.util.getBottomSheetMaxWidth

class OrderFormLayoutChangeListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                // Detaching first makes this chart refresh run for this one layout change only.
                view.removeOnLayoutChangeListener(this)
                val chartView = target as ChartView
                val bars = chartView.bars
                val model = bars.lastBar()
                chartView.lastBar = model
                chartView.lastBarState = chartView.resolveLastBarState(chartView.lastBarStyle, model)
                // On the initial layout only, the price axis is sized from the latest close, the
                // return-chart visibility is reported, and the first-layout animation flag is
                // cleared. Later passes update bounds without animation.
                if (!chartView.initialLayoutDone) {
                    bars.lastBar()?.let { latestBar ->
                        chartView.priceFormatter.formatShrinkZeros(latestBar.close, chartView.pricePrecision)?.let { sequence ->
                            val axis = chartView.priceAxis
                            // Label width plus 5%, plus half the label height: a 100 px label with
                            // height 20 gives 105 + 10 = 115.
                            axis.scaleFactor = axis.textPaint.measureText(sequence, 0, sequence.length) * 1.05f + (chartView.priceAxis.yAxisLabelHeight / 2)
                        }
                    }
                    chartView.updateBounds(true, chartView.animateFirstLayout)
                    val graphListener = chartView.graphListener
                    // graphListener is cast to ChartFragment; the return control shows when the
                    // last visible index is before the last index.
                    if (graphListener != null) {
                        (graphListener as ChartFragment).setReturnChartVisible(chartView.lastVisibleIndex < chartView.lastIndex)
                    }
                    chartView.animateFirstLayout = false
                    chartView.initialLayoutDone = true
                } else {
                    chartView.updateBounds(false, false)
                }
                // -1 marks that no selection is waiting to be restored
                chartView.pendingSelectionTime.takeIf { it != -1L }?.let { time ->
                    chartView.selectedBar = bars.barAt(time)
                    chartView.selectedIndex = bars.indexOf(chartView.pendingSelectionTime)
                    // Clearing the pending time keeps the restore from repeating on later layouts.
                    chartView.pendingSelectionTime = -1L
                } ?: chartView.selectedBar?.let { selected ->
                    chartView.selectedIndex = bars.indexOf(selected.openTime)
                    chartView.selectedBar = bars.barAt(selected.openTime)
                }
                chartView.lastBar?.let { bar ->
                    chartView.lastPricePoint.timestamp = bar.openTime
                    chartView.lastPricePoint.value = bar.close
                    chartView.lastPricePoint.timeIndex = chartView.lastIndex
                }
                chartView.updateScales()
                chartView.updateGrid()
                chartView.updateLastPriceLabel()
                chartView.updateIndicators()
                chartView.updateOverlays()
                chartView.updateSelection()
                // invalidate schedules a redraw once all derived chart state has been updated.
                chartView.invalidate()
            }

            1 -> {
                view.removeOnLayoutChangeListener(this)

                val activity = target as InstrumentTabActivity
                with(activity.binding.orderFormContainer) {
                    (layoutParams as CoordinatorLayout.LayoutParams).let {
                        it.width = activity.resources.getBottomSheetMaxWidth()
                        // Reassigning layoutParams makes the new width take effect.
                        layoutParams = it
                    }
                }
            }

            2 -> {
                val helper = target as OrderFormBottomSheetHelper
                view.removeOnLayoutChangeListener(this)
                // A zero height means the sheet has not been measured yet, so another layout is
                // requested and expansion is left to helper.expandAfterLayout.
                if (view.height == 0) {
                    view.requestLayout()
                    helper.expandAfterLayout()
                } else if (helper.behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                    helper.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            3 -> {
                view.removeOnLayoutChangeListener(this)
                (target as PromoEventFragment).startPostponedEnterTransition()
            }

            else -> (target as TooltipDrawable).updateLocationOnScreen(view)
        }
    }
}
