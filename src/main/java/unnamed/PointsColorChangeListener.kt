/*
 * Sets a new colour on a copy of the points' style and hands the copy to the callback. Returning
 * true accepts the change, and a value that is not a Color throws ClassCastException.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints

class PointsColorChangeListener(
    val onPointsChanged: (IndicatorPoints) -> Unit,
    private val points: IndicatorPoints,
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val points = this.points.copy(
            style = this.points.style.copy(color = newValue as Color)
        )
        onPointsChanged(points)
        return true
    }
}
