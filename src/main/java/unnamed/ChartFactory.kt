/*
 * Acts as a no-argument function whose behaviour is chosen by caseIndex. Each index runs one
 * action against the fragment's chart view, shape action bar, presenter or view model. Index 0
 * returns true or false to report whether it handled the event, and indices 1 to 3 return
 * ColorUtils.resolve results. Every other index performs its side effect and returns Unit.
 */
package unnamed

import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.model.enums.ChartLayer

internal class ChartFactory(private val fragment: ChartFragment, private val caseIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // An open bottom tab takes priority: the layout is updated and the event counts as
                // handled before any shape editing is checked.
                if (fragment.bottomLayoutDelegate.state.activeTab != null) {
                    fragment.bottomLayoutDelegate.updateLayout()
                    return true
                }
                val currentTool = fragment.chartView.currentTool
                // Only these four editing modes lead to saving or discarding; any other tool
                // returns false, leaving the event to the caller.
                if (currentTool == ChartEditMode.DragShape || currentTool == ChartEditMode.EditShape || currentTool == ChartEditMode.NewShape || currentTool == ChartEditMode.EditRuler) {
                    val selectedShape = fragment.chartView.selectedShape
                    // A snappable, selected shape follows the stored setting: Discard or Save act
                    // at once, and any other value asks through a dialog whose two callbacks
                    // discard or commit. The action bar is hidden after either choice.
                    if (selectedShape != null && selectedShape.isSnappable() && fragment.chartView.isShapeSelected) {
                        val option = fragment.getChartViewModel().settingOption.value
                        when (option) {
                            UnsavedShapeAction.Discard -> {
                                fragment.chartView.discardChanges()
                                fragment.shapeActionBar.hide()
                            }
                            UnsavedShapeAction.Save -> {
                                fragment.chartView.commitChanges()
                                fragment.shapeActionBar.hide()
                            }
                            else -> fragment.showSaveAlertDialog({ fragment.chartView.discardChanges(); fragment.shapeActionBar.hide() }, {
                                fragment.chartView.commitChanges()
                                fragment.shapeActionBar.hide()
                            })
                        }
                        return true
                    } else {
                        // Without a qualifying selection, pending changes are dropped and the
                        // event is still reported as handled.
                        fragment.chartView.discardChanges()
                        fragment.shapeActionBar.hide()
                        return true
                    }
                } else {
                    return false
                }
            }
            1 -> {
                return ColorUtils.resolve(fragment.getInstrumentId(), fragment.chartId)
            }
            2 -> {
                return ColorUtils.resolve(fragment.getInstrumentId())
            }
            3 -> {
                return ColorUtils.resolve(fragment.requireActivity())
            }
            4 -> {
                fragment.chartView.discardChanges()
                fragment.shapeActionBar.hide()
            }
            5 -> {
                fragment.chartView.commitChanges()
                fragment.shapeActionBar.hide()
            }
            6 -> fragment.chartView.resetTool()
            7 -> {
                // Starting a trend line also stores its configured settings for the current
                // instrument, selects that shape type in the presenter and shows the Shapes layer.
                fragment.chartView.startDrawing(ArrowStyle.TrendLine)
                fragment.shapeActionBar.saveShapeConfig(fragment.getInstrumentId(), fragment.chartView.newShapesConfig.configFor(ShapeType.TrendLine).settings())
                fragment.getChartPresenter().selectShapeType(ShapeType.TrendLine)
                fragment.getChartViewModel().showLayer(ChartLayer.Shapes)
            }
            else -> {
                // Covers every index not listed above, including negatives: re-selects the chart
                // view's current shape type and does nothing when there is none.
                val shapeType = fragment.chartView.currentShapeType()
                if (shapeType != null) {
                    fragment.getChartPresenter().selectShapeType(shapeType)
                }
            }
        }
        return Unit
    }
}
