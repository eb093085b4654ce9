/*
 * Preference listener that casts the new value to LineType and passes onChange a copy of level
 * with only its style's type replaced. It returns true so the preference keeps the new value.
 */
package unnamed

import androidx.preference.Preference

import com.zalveria.android.model.enums.LineType
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel

class LineTypeChangeListener(
    val onChange: (IndicatorLevel) -> Unit,
    val level: IndicatorLevel,
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        onChange.invoke(level.copy(style = level.style.copy(type = newValue as LineType)))
        return true
    }
}
