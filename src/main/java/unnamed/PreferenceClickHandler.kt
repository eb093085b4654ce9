/*
 * Handles clicks on three settings rows, choosing the branch by the id given at construction
 * rather than by the clicked preference. Id 0 opens a whole-number picker for the zero-shrinking
 * threshold. Id 1 opens a single-choice dialog over every ChartSettingOption. Any other id opens a
 * single-choice dialog listing the explorers plus one extra entry. Each branch builds a
 * PreferenceSelectionCallback from the fragment and the constructor's preference, and each dialog
 * passes one holder to both its row listener and its OK listener. Every branch returns true, which
 * marks the click as handled.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.zalveria.android.R
import com.zalveria.android.data.repository.model.BlockchainExplorer
import com.zalveria.android.feature.chart.data.PersistentChartSettingsStorage
import com.zalveria.android.feature.decimal.data.DecimalStorageImpl
import com.zalveria.android.preferences.PreferencesFragment

class PreferenceClickHandler(
    private val fragment: PreferencesFragment,
    private val preference: Preference,
    private val id: Int
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (id) {
            0 -> {
                val context = fragment.requireContext()
                val shrinkZerosAfter =
                    (fragment.decimalStorage as DecimalStorageImpl).shrinkZerosAfter.toBigDecimal()

                // The picker starts at the stored threshold and accepts only whole numbers from 2
                // to 12; for example, a stored 5 opens at 5.
                ActivityNavigator.showNumberPicker(
                    context,
                    shrinkZerosAfter,
                    R.string.preferences_shrink_numbers_after_title,
                    minValue = 2,
                    maxValue = 12,
                    maxDecimals = 0,
                    onNumberPicked = PreferenceSelectionCallback(
                        fragment,
                        this.preference,
                        0
                    )
                )
                return true
            }
            1 -> {
                val chartSettingsStorage =
                    fragment.chartSettingsStorage.value as PersistentChartSettingsStorage
                val selected = chartSettingsStorage.doneAlertEditingAction
                val action = selected
                val items = fragment.items
                if (items != null) {
                    val context = fragment.requireContext()
                    val callback = PreferenceSelectionCallback(
                        fragment,
                        this.preference,
                        2
                    )
                    val list = ChartSettingOption.entries
                    // indexOf returns -1 when the stored action is not among the entries, so the
                    // dialog then opens with no row checked.
                    val indexOf = list.indexOf(action)
                    // The holder is filled with the stored action before the dialog opens, and the
                    // same holder goes to both the row listener and the OK listener.
                    val holder = AreaShapeList(0)
                    holder.selected = action
                    val builder = AlertDialog.Builder(context)
                    val titles = list.map { context.getString(it.titleResId) }
                    val arr = titles.toTypedArray()
                    val cl = ChoiceClickListener(holder, 12)
                    builder.setSingleChoiceItems(arr, indexOf, cl)
                        .setTitle(R.string.preferences_title_done_alert_editing)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, DialogClickListener(6, callback, holder))
                        .show()
                }
                return true
            }
            else -> {
                var selectedExplorer =
                    (fragment.explorerSettingsStorage.value as WalletRepositoryImpl).explorerSubject.value as String?
                val items = fragment.items
                if (items != null) {
                    val context = fragment.requireContext()
                    val callback = PreferenceSelectionCallback(
                        fragment,
                        this.preference,
                        1
                    )
                    val name = context.getString(R.string.ask_every_time)
                    val naEx = BlockchainExplorer(name, "", "", "")
                    // The extra ask-every-time entry is appended last, so with three explorers the
                    // list has four rows and lastIndex is 3.
                    val plus = items.plus(naEx)
                    val holder = AreaShapeList(0)
                    // An empty stored value maps to the appended entry: its id is selected and its
                    // row, the last one, is checked. Otherwise the checked row comes from matching
                    // ids in the explorer list, which gives -1 and no checked row when the id is
                    // not found.
                    holder.selected =
                        if (selectedExplorer!!.isEmpty()) plus.last().id else selectedExplorer
                    val selectedIndex = if (selectedExplorer.isNotEmpty())
                        items.indexOfFirst { it.id == selectedExplorer }
                    else plus.lastIndex
                    val builder = AlertDialog.Builder(context)
                    val names = plus.map { it.name }

                    val arr = names.toTypedArray()
                    val cl = DialogClickListener(15, holder, plus)
                    builder.setSingleChoiceItems(arr, selectedIndex, cl)
                        .setTitle(R.string.preferences_title_solana_explorer)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, ExplorerSelectListener(holder, naEx, callback, 2))
                        .show()
                }
                return true
            }
        }
    }
}
