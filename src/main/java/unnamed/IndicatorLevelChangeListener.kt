/*
 * Accepts text from an edit-text preference only when it parses as a double. When it does, the
 * summary shows the typed text and the callback gets a copy of the level carrying the parsed
 * value.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.R
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel
import com.zalveria.android.ui.preference.TTEditTextPreference

class IndicatorLevelChangeListener(
    private val titleUpdater: TTEditTextPreference,
    private val onLevelChanged: (IndicatorLevel) -> Unit,
    private val level: IndicatorLevel,
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val stringValue = newValue as String

        val value = stringValue.toDoubleOrNull()

        // Unparseable input leaves summary and level untouched and is rejected, so the preference
        // keeps its previous text.
        if (value != null) {
            titleUpdater.summary =
                titleUpdater.context.getString(R.string.current_value, stringValue)
            // For "2.50" the level gets 2.5, while the summary keeps "2.50".
            onLevelChanged.invoke(level.copy(value = value))
        }

        return value != null
    }
}
