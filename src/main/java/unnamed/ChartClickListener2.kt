/*
 * Routes a click on a chart screen control to one fragment action, picked by the integer mode
 * fixed when the listener is built. Each branch reaches into the fragment's view model, chart
 * view, bottom layout delegate or permission helper, triggers one action, then returns. The
 * listener keeps no state of its own. Modes 0 to 12 each have their own action, and every other
 * value opens the more panel.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.view.View
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.ui.indicator.IndicatorsActivity

/**
 * One class serves many controls, so the mode passed here must match the branch meant for that
 * control.
 */
class ChartClickListener2(
    @JvmField val fragment: ChartFragment,
    @JvmField val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = this.fragment
        when (mode) {
            0 -> {
                fragment.viewModel.events.accept(ChartEvent.Refresh)
                return
            }
            1 -> {
                val viewModel = fragment.viewModel
                // Emits the opposite of the current controls-hidden flag, so each click toggles
                // it: hidden false emits true.
                viewModel.state.hiddenSubject.onNext(!fragment.controlsHidden)
                return
            }
            2 -> {
                fragment.chartView.fitVisibleData()
                return
            }
            3 -> {
                fragment.bottomLayoutDelegate.showTimeframePanel(view)
                return
            }
            4 -> {
                val layoutId = fragment.layoutId
                // Settings open only when a layout id is known; with null the click does nothing.
                if (layoutId != null) {
                    val context = fragment.requireContext()
                    fragment.startActivity(SettingsArgs.createIntent(context, layoutId, SettingsType.Chart))
                }
                return
            }
            5 -> {
                fragment.bottomLayoutDelegate.showChartTypePanel(view)
                return
            }
            6 -> {
                fragment.bottomLayoutDelegate.toggleCrosshair()
                return
            }
            7 -> {
                BottomLayoutDelegate.initDelegate(fragment.bottomLayoutDelegate)
                // On SDK 29 and up the snapshot is saved at once, without the permission request.
                if (Build.VERSION.SDK_INT >= 29) {
                    fragment.chartView.saveSnapshot()
                    return
                }
                // Older Android versions need the storage permission before saving
                fragment.permissionHelper.requestStoragePermission { fragment.chartView.saveSnapshot() }
                return
            }
            8 -> {
                fragment.toggleFullscreen()
                return
            }
            9 -> {
                fragment.bottomLayoutDelegate.showDrawingToolsPanel(view)
                return
            }
            10 -> {
                val delegate = fragment.bottomLayoutDelegate
                // Opens the shapes panel through the generic panel call, with key "shapes" and a
                // tag built from the clicked view.
                delegate.panel.showPanel("shapes", view, delegate.createPanelTag(view, ShapesPanel), false)
                return
            }
            11 -> {
                fragment.bottomLayoutDelegate.showLayoutsPanel(view)
                return
            }
            12 -> {
                // Any tooltip is dismissed first, even when no layout id exists and no activity is
                // started.
                fragment.tooltip?.dismiss()
                val layoutId = fragment.layoutId
                if (layoutId != null) {
                    val context = view.context
                    val instrumentId = fragment.instrumentId
                    val intent = Intent(context, IndicatorsActivity::class.java)
                    intent.putExtra("key_instrument_id", instrumentId)
                    intent.putExtra("key_layout_id", layoutId)
                    fragment.startActivity(intent)
                }
                return
            }
            else -> {
                // Catches every mode outside 0 to 12, including negative values.
                fragment.bottomLayoutDelegate.showMorePanel(view)
                return
            }
        }
    }
}
