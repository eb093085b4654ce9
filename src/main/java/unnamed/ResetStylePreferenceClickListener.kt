/*
 * Handles a click on the reset-style preference by asking for confirmation in a dialog, and calls
 * the host's resetStyle only on Yes.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.zalveria.android.R

class ResetStylePreferenceClickListener(val host: PositionStylePreferences) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(it: Preference): Boolean {
        // Asked first (ResetStyleAction case 8).
        AlertDialog.Builder(host.activity)
            .setTitle(R.string.order_edit_reset_style)
            .setMessage(R.string.position_edit_reset_style_message)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes) { _, _ -> host.resetStyle.invoke() }
            .show()
        // Returning true marks the click as handled.
        return true
    }
}
