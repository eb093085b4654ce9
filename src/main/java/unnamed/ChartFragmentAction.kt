/*
 * Callable that performs one chart action for an indicator, picked by actionId, so it can be
 * passed wherever a () -> Unit callback is expected. All branches except id 1 stop silently when
 * the fragment has no selected layout UUID. The branches then start IndicatorsActivity, call the
 * view model, or push an action object into chartViewModel.actionSubject.
 */
package unnamed

import android.content.Intent
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.ui.indicator.IndicatorsActivity
import com.zalveria.android.util.analytics.Analytics
import kotlin.collections.listOf

class ChartFragmentAction(
    val fragment: ChartFragment,
    val model: IndicatorModel,
    val actionId: Int,
) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0 -> {
                val selectedLayoutId = fragment.selectedUuid ?: return
                val context = fragment.requireContext()
                val instrumentId = fragment.instrumentId
                val selected = model.id
                val intent = Intent(context, IndicatorsActivity::class.java)
                intent.putExtra("key_instrument_id", instrumentId)
                intent.putExtra("key_layout_id", selectedLayoutId)
                intent.putExtra("key_indicator_id", selected)
                fragment.startActivity(intent)
            }

            // Shows the overlay for this indicator and gives it a follow-up action with id 7,
            // which falls into the else branch and sends CopyIndicatorAction. Nothing happens if
            // chartOverlayController is null.
            1 -> fragment.chartOverlayController?.show(
                model,
                Analytics.Screen.Chart,
                null,
                ChartFragmentAction(fragment, model, 7)
            )

            2 -> {
                val layoutId = fragment.selectedUuid ?: return
                fragment.chartViewModel.run {
                    val id = model.id
                    // Shape removal is sent before the IndicatorFilter action, and both carry a
                    // list holding only this indicator's id.
                    removeShapesSubject.accept(RemoveShapesForAreas(listOf(id)))
                    actionSubject.accept(IndicatorFilter(layoutId, listOf(id)))
                }
            }

            3 -> {
                val layoutId = fragment.selectedUuid ?: return
                fragment.chartViewModel.actionSubject.accept(RemoveIndicatorFromLayout(layoutId, model.id))
            }

            4 -> {
                val pivotId = fragment.selectedUuid ?: return
                fragment.chartViewModel.actionSubject.accept(MoveIndicatorBelow(pivotId, model.id))
            }

            5 -> {
                // This only checks that a layout is selected; the UUID itself is not passed to
                // addIndicator.
                fragment.selectedUuid ?: return
                fragment.chartViewModel.addIndicator(fragment.requireActivity(), model)
            }

            6 -> {
                val currentId = fragment.selectedUuid ?: return
                fragment.chartViewModel.actionSubject.accept(HideIndicator(currentId, model.id))
            }

            else -> {
                val selectedLayoutId = fragment.selectedUuid ?: return
                fragment.chartViewModel.actionSubject.accept(CopyIndicatorAction(selectedLayoutId, model.id))
            }
        }
    }
}
