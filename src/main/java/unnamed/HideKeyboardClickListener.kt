/*
 * Click handler that hides the soft keyboard for editText and then dismisses the dialog, the same
 * for every behavior value.
 */
package unnamed

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.util.extensions.hideKeyboard

class HideKeyboardClickListener(
    private val editText: EditText?,
    private val dialog: AlertDialog,
    private val behavior: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (behavior) {
            0 -> {
                // editText must be non-null here; the !! throws before the dialog is dismissed.
                editText!!.hideKeyboard()
                dialog.dismiss()
            }
            else -> {
                editText!!.hideKeyboard()
                dialog.dismiss()
            }
        }
    }
}
