package unnamed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.ui.dialog.EmailChangeDialogFragment

/**
 * Takes over the dialog's buttons once it shows, so that it stays open while a field is invalid: the
 * positive one validates and sends the change (EmailChangeClickListener 0), the negative one closes
 * it with the keyboard (EmailChangeClickListener 1).
 */
class EmailChangeShowListener(
    val kind: Int,
    val fragment: EmailChangeDialogFragment,
    val dialog: AlertDialog
) : DialogInterface.OnShowListener {

    override fun onShow(d: DialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(EmailChangeClickListener(0, fragment, dialog))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(EmailChangeClickListener(1, fragment, dialog))
    }
}
