/*
 * Listens for a width preference change and rebuilds the indicator level with the new width in its
 * style. It hands the copy to the callback and accepts the change.
 */
package unnamed

import androidx.preference.Preference

import com.zalveria.android.model.enums.Width
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel

class IndicatorLevelWidthListener(private val onLevelChanged: ((IndicatorLevel) -> Unit), private val level: IndicatorLevel) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The new value must be a Width; anything else makes the cast throw ClassCastException.
        onLevelChanged((level.copy(style = level.style.copy(width = (newValue as Width)))))
        return true
    }
}
