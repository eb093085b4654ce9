/*
 * Builds an alert dialog with a tinted title, an optional message, a dismiss button and, when the
 * message has text, a copy button that puts the message on the clipboard. Button listeners are
 * attached in the show listener, after the dialog has created its buttons, which replaces the
 * default close-on-click behavior.
 */
package unnamed

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.PersistableBundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zalveria.android.R
import com.zalveria.android.util.extensions.span

object DialogFactory {
    @JvmStatic
    @Suppress("ClickableViewAccessibility")
    fun createDialog(
        context: Context,
        @StringRes title: Int,
        message: String?,
        dismissListener: () -> Unit
    ) = AlertDialog.Builder(context)
        .setTitle(SpannableString(context.getString(title)).span(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_ask))))
        .setMessage(message)
        .setPositiveButton(R.string.snackbar_dismis_button, null)
        .apply {
            // The copy button is added only for a non-blank message, so a null, empty or
            // whitespace-only message gets just the dismiss button.
            if (message?.isNotBlank() == true) {
                setNegativeButton(R.string.copy, null)
            }
        }
        .setOnDismissListener { dismissListener.invoke() }
        .create()
        .apply {
            setOnShowListener { dialogInterface ->
                (dialogInterface as? AlertDialog)?.apply {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        dismissListener.invoke()
                        // Clearing the dismiss listener before cancel() keeps dismissListener from
                        // running twice, while back press or an outside touch still reach it
                        // through that listener.
                        setOnDismissListener(null)
                        cancel()
                    }

                    getButton(AlertDialog.BUTTON_NEGATIVE)?.let { button ->
                        button.isEnabled = false
                        if (message?.isNotBlank() == true) {
                            button.isEnabled = true
                            // A listener set directly on the button does not close the dialog, so
                            // copying leaves it open.
                            button.setOnClickListener {
                                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clip = ClipData.newPlainText("ExchangeLink", message)
                                clip.description.extras = PersistableBundle().apply {
                                    // Marks the clip as sensitive so the system clipboard preview
                                    // can hide its content.
                                    putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true)
                                }
                                clipboard.setPrimaryClip(clip)
                            }
                        }
                    }
                }
            }
        }
}
