/*
 * Edit-text preference dialog that enables its OK button only while the typed text passes
 * inputValidator. A text watcher records each edit and revalidates it. onStart applies the same
 * check once the dialog's buttons exist. The validator is written to the saved state and restored
 * in onCreate, so it survives recreation of the fragment.
 */
package com.zalveria.android.ui.preference

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.EditTextPreferenceDialogFragmentCompat
import com.zalveria.android.util.extensions.afterTextChanged
import unnamed.DefaultInputValidator
import unnamed.InputValidator

class TTEditTextPreferenceDialogFragment : EditTextPreferenceDialogFragmentCompat() {
    /**
     * Kept so the text watcher and onStart can reach the positive button. It is cleared in
     * onDestroyView.
     */
    private var dialog: AlertDialog? = null
    /**
     * Stays null until the first edit, so onStart validates null if nothing has been typed yet.
     */
    private var currentText: String? = null
    var inputValidator: InputValidator = DefaultInputValidator.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (savedInstanceState?.getSerializable(KEY_INPUT_VALIDATOR) as? InputValidator)?.let {
            // Without saved state, the validator assigned before showing, or the default one, is
            // kept.
            inputValidator = it
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as AlertDialog).also {
            dialog = it
        }
    }

    override fun onCreateDialogView(context: Context): View? {
        val view = super.onCreateDialogView(context) ?: return null

        // remove the bottom margin of the message
        val messageTextView = view.requireViewById<TextView>(android.R.id.message)
        (messageTextView.layoutParams as LinearLayout.LayoutParams).apply {
            setMargins(
                leftMargin,
                topMargin,
                rightMargin,
                0
            )
            messageTextView.layoutParams = this
        }

        val editTextView = view.requireViewById<EditText>(android.R.id.edit)
        editTextView.afterTextChanged {
            currentText = it
            // Revalidated on every change, so the button state always follows the latest text.
            dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = inputValidator.validate(it)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // InputValidator must be Serializable for this call to compile, which lets onCreate read
        // it back with a cast.
        outState.putSerializable(KEY_INPUT_VALIDATOR, inputValidator)
    }

    override fun onStart() {
        super.onStart()

        // The buttons exist only once the dialog is shown, which happens in super.onStart.
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.let {
            it.isEnabled = inputValidator.validate(currentText)
        }
    }

    companion object {
        private const val KEY_INPUT_VALIDATOR = "KEY_INPUT_VALIDATOR"
    }
}
