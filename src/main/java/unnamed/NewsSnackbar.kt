package unnamed

import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.util.errorSnack

/** Shows [error] with an action that runs [retry]. */
fun View.showErrorSnackbar(error: Throwable, retry: () -> Unit): Snackbar =
    errorSnack(error).apply {
        setAction(R.string.refresh) { retry() }
        show()
    }

/** Tells that a text was copied to the clipboard. */
fun Context.showCopiedToast() {
    Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
}
