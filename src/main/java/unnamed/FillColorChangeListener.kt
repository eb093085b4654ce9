/*
 * When a colour is picked, copies the IndicatorCloud with only its bottom background style colour
 * replaced and passes the copy to onUpdate. cloud is fixed at construction, so each later change
 * starts from that same cloud.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.entity.dto.IndicatorCloud

class FillColorChangeListener(
    private val onUpdate: SearchResultsHandler,
    private val cloud: IndicatorCloud
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(pref: Preference, colorObj: Any?): Boolean {
        val selectedColor = colorObj as Color
        val fillDesc = cloud.bottomBackground
        val updatedIndicator = cloud.copy(
            bottomBackground = fillDesc.copy(
                style = fillDesc.style.copy(color = selectedColor)
            )
        )

        onUpdate(updatedIndicator)
        // Returning true lets the Preference accept the new value.
        return true
    }
}
