/*
 * Turns a color chosen in a preference into a copy of the IndicatorCloud whose top background
 * style uses that color, then hands the copy to the callback.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.entity.dto.IndicatorCloud

class ColorPreferenceChangeListener(
    val callback: SearchResultsHandler,
    val cloud: IndicatorCloud,
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Throws ClassCastException if the new value is not a Color.
        val color = newValue as Color
        val updatedCloud =
            cloud.copy(
                topBackground =
                    cloud.topBackground.withStyle(
                        style = cloud.topBackground.style.copy(color = color),
                    ),
            )
        callback.invoke(updatedCloud)
        // Returning true lets the preference store the new value.
        return true
    }
}
