/*
 * Handles a value picked for one of three preferences, chosen by index: 0 stores a shrink-zeros
 * count, 1 stores an explorer string, and any other index stores a chart setting option. Each
 * branch writes into the fragment's storage and sets the preference summary to match.
 */
package unnamed

import androidx.preference.Preference

import com.zalveria.android.R
import com.zalveria.android.preferences.PreferencesFragment

import java.math.BigDecimal

class PreferenceSelectionCallback(
    private val fragment: PreferencesFragment,
    private val preference: Preference,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val bigDecimal = value as BigDecimal
                with(fragment) {
                    decimalStorage.shrinkZerosCount = bigDecimal.toInt()
                    // The summary reads back the stored count, so it reflects the toInt
                    // truncation; for example, 3.7 becomes 3.
                    preference.summary = decimalStorage.shrinkZerosCount.toString()
                    decimalFormatter.value.onShrinkZerosPreferenceChange()
                }
            }

            1 -> {
                val select = value as String
                with(fragment) {
                    // An empty selection is still stored, but the summary shows a not-specified
                    // message instead of a blank.
                    if (select.isEmpty()) {
                        explorerStorage.value.setExplorer("")
                        preference.setSummary(R.string.preferences_title_solana_explorer_not_specified)
                    } else {
                        explorerStorage.value.setExplorer(select)
                        preference.summary = select
                    }
                }
            }

            else -> {
                val selected = value as ChartSettingOption
                with(fragment) {
                    homeTradeSelectorStorage.value.selectedOption = selected
                    val summaryText = getString(selected.summaryId)
                    preference.summary = summaryText
                }
            }
        }
    }
}
