package unnamed

import android.content.Context
import android.util.Log
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import io.reactivex.Completable

/** An error dialog with [title] and [message]; [onDismiss] runs when it closes. */
fun createErrorDialog(context: Context, @StringRes title: Int, message: String?, onDismiss: () -> Unit): AlertDialog =
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { onDismiss() }
        .create()

/** Runs the work in the background of the caller's life: a failure is logged, not thrown. */
fun Completable.subscribeSafely() = subscribe({}, { Log.w("Rx", it) })
