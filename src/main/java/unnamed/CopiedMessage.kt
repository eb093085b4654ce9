package unnamed

import android.content.Context
import android.os.Build
import android.widget.Toast
import com.zalveria.android.R

/**
 * Says that something was copied to the clipboard. From API 33 on the system shows its own
 * confirmation, so the toast appears only below it.
 */
fun Context.showCopiedMessage() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_LONG).show()
    }
}
