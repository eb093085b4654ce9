/*
 * Handles the submit button of a text input dialog: it hides the keyboard, passes the EditText
 * content to the callback, then dismisses the dialog. The EditText must be non-null in both modes.
 */
package unnamed

import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.zalveria.android.util.extensions.hideKeyboard

class DialogSubmitListener(
    private val text: EditText?,
    private val callback: (result: Any) -> Unit,
    private val dialog: AlertDialog,
    private val mode : Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if(mode == 0) {
            val text = text!!
            text.hideKeyboard()
            // In mode 0 the text is parsed as a decimal. Unparsable input such as "abc" skips the
            // callback, but the dialog is still dismissed.
            val quantity = text.text.toString().toBigDecimalOrNull()
            if (quantity != null) {
                callback(quantity)
            }
            dialog.dismiss()
        }
        else {
            // Every other mode passes the raw string, even when it is empty.
            val text = text!!
            text.hideKeyboard()
            val string = text.text.toString()
            callback(string)
            dialog.dismiss()
        }
    }
}
