/*
 * Clears an input error or toggles a button whenever text changes, with kind choosing which
 * fragment and field the watcher serves. Only afterTextChanged does any work, and the fragment
 * must be the type that kind expects or the cast throws.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import com.zalveria.android.feature.appkit.presentation.HyperliquidConnectFragment
import com.zalveria.android.ui.dialog.EmailChangeDialogFragment

class EmailTextWatcher(
    private val fragment: Fragment,
    private val kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Kind 0 clears the email error and kind 1 the password error. Any other kind enables the
        // connect button only for non-blank text, so "  " keeps it disabled.
        when (kind) {
            0 -> {
                fragment as EmailChangeDialogFragment
                fragment.binding.emailContainer.error = null
            }
            1 -> {
                fragment as EmailChangeDialogFragment
                fragment.binding.passwordContainer.error = null
            }
            else -> {
                fragment as HyperliquidConnectFragment
                fragment.binding.buttonConnect.isEnabled = s.isNullOrBlank().not()
            }
        }
    }
}
