/*
 * Preference listener that writes a newly chosen point width into the chart settings model.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Width

class WidthPreferenceListener(val binder: ChartSettingsBinder) :
    Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        // Any value that is not a Width, null included, throws here instead of being ignored.
        val width = newValue as Width
        val currentStyle = binder.model
        binder.notifyUpdate(
            currentStyle.copy(
                tradeParams = currentStyle.tradeParams.copy(
                    pointWidth = width
                )
            )
        )

        return true
    }
}
