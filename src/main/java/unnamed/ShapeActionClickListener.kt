/*
 * Dispatches a tap on one shape action bar button, picked by an integer code, to the chart screen.
 * Everything runs inside the ShapeColorController, so names such as shape, listener, chartView,
 * panel and hideActionBar resolve against it, and most branches cast its listener to ChartActions
 * to reach the fragment, its view models and helper delegates. The selected shape and its payload
 * decide the path: positions, plain alerts (AlertModel) and advanced alerts (AdvAlertModel) are
 * handled differently. Many branches finish by clearing the chart selection and hiding the bar or
 * popping the panel.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditActivity
import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.feature.alert.domain.entity.AlertModel
import com.zalveria.android.feature.alert.edit.presentation.AlertEditActivity
import com.zalveria.android.feature.chart.settings.presentation.ChartSettingsActivity
import com.zalveria.android.feature.position.share.presentation.PositionShareDialogFragment
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal

/** Click handler for the buttons of the shape action bar; [action] selects the button. */
class ShapeActionClickListener(
    val actionBar: ShapeColorController,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        actionBar.apply {
            when (action) {
                // delete the selected shape or close the selected position
                0 -> {
                    when (val sh = shape) {
                        is PositionShape -> {
                            val position = sh.position
                            // A listener that is not ChartActions makes this cast throw
                            // ClassCastException; the same holds for every branch below that casts
                            // it.
                            with(listener as ChartActions) {
                                val fragment = fragment
                                // The close request runs only if the user confirms the
                                // market-close dialog.
                                fragment.requireContext().showMarketCloseConfirmDialog {
                                    fragment.viewModel.closePosition(position)
                                }
                            }
                            // Selection and bar are reset right away, not after the user answers
                            // the dialog.
                            chartView.clearSelection()
                            hideActionBar()
                        }
                        null -> {
                            // nothing selected
                        }
                        else -> {
                            val alert = sh.payload
                            with(listener as ChartActions) {
                                val fragment = fragment
                                // Advanced alerts are deleted through the view model only after
                                // confirmation, and no dialog appears when the fragment has no
                                // activity; any other payload is removed from the chart without
                                // asking.
                                if (alert is AdvAlertModel) {
                                    fragment.activity?.let {
                                        AlertDialog.Builder(it)
                                            .setTitle(R.string.delete_alert)
                                            .setMessage(R.string.delete_alert_summary)
                                            .setPositiveButton(R.string.delete_yes) { _, _ ->
                                                fragment.viewModel.onRemoveShapesClick()
                                            }
                                            .setNegativeButton(R.string.no, null)
                                            .create()
                                            .show()
                                    }
                                } else {
                                    fragment.chartView.removeSelectedShape()
                                    fragment.shapeActionBar.hideActionBar()
                                }
                            }
                        }
                    }
                }
                // Deselects the shape and hides the bar without acting on the shape.
                1 -> {
                    (listener as ChartActions).fragment.chartView.clearSelection()
                    hideActionBar()
                }
                2 -> {
                    with(listener as ChartActions) {
                        fragment.bottomLayoutDelegate.dismiss()
                    }
                }
                // edit the selected alert
                3 -> {
                    // Payloads that are neither alert type, and a null shape, leave this branch
                    // without effect.
                    when (val alert = shape?.payload) {
                        is AlertModel -> {
                            AlertEditActivity.start(
                                activity,
                                alert.id,
                                alert.instrumentId,
                                alert.conditionValue,
                                Analytics.Screen.Chart
                            )
                            chartView.clearSelection()
                            hideActionBar()
                        }

                        is AdvAlertModel -> {
                            with(listener as ChartActions) {
                                val fragment = fragment
                                // Unsaved chart changes are resolved before the advanced editor
                                // opens, using the stored setting: Leave parks the alert in
                                // pendingAdvAlert and only deselects, SaveAndLeave saves then
                                // opens the editor, and any other value asks through a dialog.
                                if (fragment.chartView.hasUnsavedChanges()) {
                                    when (fragment.chartViewModel.settingOption.value) {
                                        ChartSettingOption.Leave -> {
                                            fragment.pendingAdvAlert = alert
                                            fragment.chartView.clearSelection()
                                        }
                                        ChartSettingOption.SaveAndLeave -> {
                                            fragment.chartView.saveChanges()
                                            fragment.openAdvAlertEditor(alert)
                                        }
                                        else -> {
                                            fragment.showSaveAlertDialog(
                                                onSaveAndCreateNew = {
                                                    fragment.chartView.saveChanges()
                                                    fragment.openAdvAlertEditor(alert)
                                                },
                                                onSaveAndClose = {
                                                    fragment.chartView.clearSelection()
                                                },
                                            )
                                        }
                                    }
                                } else {
                                    // Without unsaved changes the editor opens straight away.
                                    fragment.chartView.clearSelection()
                                    fragment.openAdvAlertEditor(alert)
                                }
                            }
                        }
                    }
                }
                // open the settings of the selected position or alert
                4 -> {
                    shape?.let {
                        with(listener as ChartActions) {
                            val fragment = fragment
                            when (it) {
                                is PositionShape -> {
                                    // Chart settings open only when the fragment has a
                                    // selectedUuid, but the selection is cleared and the bar
                                    // hidden either way.
                                    fragment.selectedUuid?.let { uuid ->
                                        fragment.startActivity(
                                            ChartSettingsActivity.createIntent(
                                                fragment.requireContext(),
                                                uuid,
                                                ArgumentsBundler.Positions,
                                            )
                                        )
                                    }
                                    fragment.chartView.clearSelection()
                                    fragment.shapeActionBar.hideActionBar()
                                }

                                else -> {
                                    // Plain alerts open chart settings with
                                    // ArgumentsBundler.Alerts; any other non-position shape shows
                                    // the info panel instead.
                                    if (it.payload is AlertModel) {
                                        fragment.selectedUuid?.let { uuid ->
                                            fragment.startActivity(
                                                ChartSettingsActivity.createIntent(
                                                    fragment.requireContext(),
                                                    uuid,
                                                    ArgumentsBundler.Alerts,
                                                )
                                            )
                                        }
                                        fragment.chartView.clearSelection()
                                        fragment.shapeActionBar.hideActionBar()
                                    } else {
                                        fragment.bottomLayoutDelegate.showInfo()
                                    }
                                }
                            }
                        }
                    }
                }
                // edit the note
                5 -> {
                    when (val alert = shape?.payload) {
                        is AlertModel -> {
                            // The note is edited in a single-line dialog with maxLength 45, and
                            // the entered text goes to chartView.changeNote.
                            chartView.context.showTextInputDialog(
                                initialValue = alert.note,
                                title = R.string.alert_note,
                                maxLength = 45,
                                lines = 1,
                                callback = { value: String ->
                                    chartView.changeNote(value)
                                },
                            )
                        }
                        else -> {
                            // Everything other than a plain alert, including no selection, opens
                            // the notes panel.
                            with(listener as ChartActions) {
                                fragment.bottomLayoutDelegate.showNotes()
                            }
                        }
                    }
                }
                // pick a color
                6 -> {
                    // singleOrNull preselects a color only when exactly one is set; zero or
                    // several colors give null, so the picker opens with none chosen.
                    val defaultColor = colors.singleOrNull()
                    val isAlert = shape?.payload is AlertModel
                    // selectColor receives each pick and applyColor runs on apply; isAlert is true
                    // only for a shape whose payload is AlertModel.
                    val dialog = sheetFactory.createColorPicker(
                        defaultColor,
                        callback = { color: Color ->
                            selectColor(color)
                        },
                        apply = {
                            applyColor()
                        },
                        isAlert,
                    )
                    panel.open("color", view, dialog, false)
                }
                7 -> {
                    chartView.toggleTimeAttachment()
                    // After toggling, the current panel level is popped.
                    panel.pop(true)
                }
                8 -> {
                    chartView.apply {
                        // Setting drawMode to None ends drawing; postInvalidate schedules a
                        // redraw, and unlike invalidate it may be called off the UI thread.
                        drawMode = ShapeType3.None
                        postInvalidate()
                    }
                    hideActionBar()
                }
                9 -> {
                    val isAlert = shape?.payload is AlertModel
                    with(listener as ChartActions) {
                        val fragment = fragment
                        // Alerts open the editor with the selected alert's data when there is any;
                        // other shapes convert the price range only after the instrument access
                        // check passes, and nothing happens if chartOverlayController is null.
                        if (isAlert) {
                            fragment.chartView.selectedAlertData()?.let {
                                fragment.shapeViewModel.editAlert(it)
                            }
                        } else {
                            fragment.chartOverlayController?.checkInstrumentAccess(
                                analyticsScreen = Analytics.Screen.Chart,
                                instrumentId = fragment.instrumentId3,
                                callback = {
                                    fragment.convertPriceRange()
                                },
                            )
                        }
                    }
                    // The panel is popped whichever path ran, even when nothing was started.
                    panel.pop(true)
                }
                // create an alert from the selected price line or trendline
                10 -> {
                    // The two checks below are independent, so a shape that is both an AlertDrawer
                    // and an AlertLineShape runs both.
                    val sh = shape
                    val list = listener
                    (sh as? AlertDrawer)?.anchor?.let {
                        // Built from the anchor value's string form, so the BigDecimal holds the
                        // digits as printed; alert creation waits for the alert permission check
                        // to succeed.
                        val value = BigDecimal(it.value.toString())
                        with(list as ChartActions) {
                            val fragment = fragment
                            fragment.permissionHelper.checkAlertPermission(
                                Analytics.Screen.Chart,
                                onSuccess = {
                                    fragment.createAlertFromChart(value)
                                },
                            )
                        }
                    }
                    (sh as? AlertLineShape)?.toShapeData()?.let {
                        // Trendline alerts open the advanced editor with the shape data for
                        // instrumentId3 after deselecting, and the bar is hidden afterwards.
                        with(list as ChartActions) {
                            val fragment = fragment
                            fragment.chartView.clearSelection()
                            AdvAlertEditActivity.start(
                                fragment.requireActivity(),
                                fragment.instrumentId3,
                                Analytics.Screen.Chart,
                                it
                            )
                        }
                        hideActionBar()
                    }
                }
                11 -> {
                    // The chart's lock is flipped first, then the bar's flag is set to the
                    // opposite of its current value to match.
                    chartView.toggleLock()
                    setLocked(!isLocked)
                }
                12 -> {
                    // Same pairing for visibility: the chart toggles and the bar's hidden flag is
                    // flipped.
                    chartView.toggleVisibility()
                    setHidden(!isHidden)
                }
                // share the selected position
                else -> {
                    shape?.let {
                        // This return leaves onClick entirely, so a selected shape that is not a
                        // position is ignored.
                        val action = it as? PositionShape ?: return
                        with(listener as ChartActions) {
                            // The share dialog is shown on the fragment's parent fragment manager.
                            PositionShareDialogFragment.newInstance(action.position)
                                .show(fragment.parentFragmentManager, null)
                        }
                    }
                }
            }
        }
    }

}
