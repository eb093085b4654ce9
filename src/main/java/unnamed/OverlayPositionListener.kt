/*
 * Turns an overlay switch change into the indicator's position: true saves the model as Overlay
 * and false as Separate. Returning true lets the preference keep the new value.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.ui.indicator.IndicatorEditFragment

class OverlayPositionListener(val fragment: IndicatorEditFragment) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val isOverlay = newValue as Boolean
        val model = this.fragment.model
        this.fragment.saveModel(model.copy(position = if (isOverlay) IndicatorPosition.Overlay else IndicatorPosition.Separate))
        return true
    }
}
