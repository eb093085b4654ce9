/*
 * Applies one edited value to an IndicatorCloud, with the fixed index choosing which part. Indices
 * 0, 1, 3 and any other number cast the value and pass a modified copy of the cloud to callback.
 * Indices 2 and 4 instead prepare a color preference.
 */
package unnamed

import com.zalveria.android.network.websocket.entity.dto.FillDesc
import com.zalveria.android.network.websocket.entity.dto.IndicatorCloud
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.ui.preference.ColorPreference

class IndicatorEditCallback(
    private val index: Int,
    private val callback: (IndicatorCloud) -> Unit,
    private val cloud: IndicatorCloud,
    fragment: IndicatorEditFragment?,
) : (Any?) -> Unit {

    constructor(callback: (IndicatorCloud) -> Unit, cloud: IndicatorCloud, index: Int) : this(index, callback, cloud, null)

    override fun invoke(value: Any?) {
        val current = index
        // Each branch casts value without checking, so a value of the wrong type for the index
        // throws ClassCastException.
        when (current) {
            0 -> callback(cloud.copy(topPoints = value as IndicatorPoints))
            1-> callback(cloud.copy(bottomPoints = value as IndicatorPoints))
            2-> {
                val pref = value as ColorPreference
                // The preference starts with the current top fill color, and its change listener
                // receives the same callback and cloud.
                pref.setColor(cloud.topBackground.style.color)
                pref.setOnPreferenceChangeListener(ColorPreferenceChangeListener(callback, cloud))
            }
            3-> callback(cloud.copy(topBackground = value as FillDesc))
            4 -> {
                val pref = value as ColorPreference
                pref.setColor(cloud.bottomBackground.style.color)
                pref.setOnPreferenceChangeListener(FillColorChangeListener(callback, cloud))
            }
            else -> callback(cloud.copy(bottomBackground = value as FillDesc))
        }
    }
}
