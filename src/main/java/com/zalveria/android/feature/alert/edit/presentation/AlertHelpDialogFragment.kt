/*
 * Shows a fixed title and text from resources with a single OK button, and keeps no state.
 */
package com.zalveria.android.feature.alert.edit.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zalveria.android.R

/** Explains persistent alerts (the alert form's help button). */
class AlertHelpDialogFragment : DialogFragment() {
    /**
     * A null listener is enough for OK, because an AlertDialog button dismisses the dialog after
     * it is clicked.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.alert_persistent_explaination_title)
            .setMessage(R.string.alert_persistent_explaination_text)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
