/*
 * Applies a color picked in a preference to the oscillator's upBackground style and hands the
 * updated copy to the callback.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.entity.dto.IndicatorOscillator

class OscillatorColorListener(val updateCallback: SearchResultsHandler, val oscillator: IndicatorOscillator) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
        val color = value as Color
        val current = oscillator
        val upBackground = current.upBackground
        // Only the style color changes; every other field is copied as is. Returning true accepts
        // the new preference value.
        val updated = current.copy(upBackground = upBackground.withStyle(upBackground.style.copy(color = color)))
        updateCallback.invoke(updated)
        return true
    }
}
