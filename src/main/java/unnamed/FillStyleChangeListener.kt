/*
 * Turns a transparency value from a preference into a new FillDesc and passes it to the callback.
 * Each change copies the fillDesc given at construction, so earlier changes are not carried
 * forward. newValue must be an Int or the cast throws.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.network.websocket.entity.dto.FillDesc

/**
 * OnPreferenceChangeListener for changing FillDesc
 *
 * @param  callback  function to be invoked when preferences change.
 */
class FillStyleChangeListener(
    private val callback: (FillDesc) -> Unit,
    private val fillDesc: FillDesc,
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val transparency = newValue as Int
        val newStyle = fillDesc.style.copy(transparency = transparency)
        val newFillDesc = fillDesc.withStyle(newStyle)
        callback(newFillDesc)
        return true
    }
}
