/*
 * Runs a snackbar action on a view for one parameter, chosen by kind: kind 0 shows view.snack for
 * an Int message, and other kinds show invalidClipboardContent.
 */
package unnamed

import android.view.View
import com.zalveria.android.util.invalidClipboardContent
import com.zalveria.android.util.snack

class SnackbarAction(val view: View, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                view.snack(param as Int).show()
            }
            1 -> {
                // The cast throws unless param is a non-null Boolean.
                val hasInternalType = param as Boolean
                view.invalidClipboardContent().show()
            }
            else -> {
                val hasInternalType = param as Boolean
                view.invalidClipboardContent().show()
            }
        }
    }
}
