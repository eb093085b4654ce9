/*
 * Tapping the preference only opens a confirmation dialog on the editor's activity, and nothing is
 * reset until the user picks yes, which calls editor.resetStyle(); no simply closes the dialog.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.zalveria.android.R

/** The Alerts page's reset row. */
class PreferenceClickListener(val editor: AlertStylePreferences) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // Asked first (ResetStyleAction case 0).
        AlertDialog.Builder(editor.activity)
            .setTitle(R.string.order_edit_reset_style)
            .setMessage(R.string.alert_edit_reset_style_message)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes) { _, _ -> editor.resetStyle() }
            .show()
        // Returning true marks the click as handled.
        return true
    }
}
