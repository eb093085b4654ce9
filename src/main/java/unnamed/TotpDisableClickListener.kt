/*
 * Handles clicks on the TOTP-disable screen, with the behaviour of each listener instance fixed by
 * its action, and reads and writes the fragment's edit text and clipboard state directly.
 */
package unnamed

import android.view.View
import com.zalveria.android.feature.user.totp.presentation.TotpDisableFragment
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.textValue
import com.zalveria.android.util.invalidClipboardContent

class TotpDisableClickListener(
    val totpDisableFragment: TotpDisableFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Action 0 submits the code; any other action pastes a six-character code from the clipboard or clears the field
        when (action) {
            0 -> totpDisableFragment.submitCode()
            else -> {
                val editText = totpDisableFragment.binding.editText
                val text = editText.text.toString()
                // When the field is empty but hasClipboardCode is false, the click does nothing.
                if (text.isEmpty() && totpDisableFragment.hasClipboardCode) {
                    val clipboardText = totpDisableFragment.requireContext().clipboardManager.textValue.toString()
                    // Both checks must pass: a 6-character string that fails codePattern, or a
                    // 7-character one, shows the invalid-clipboard message, and that message is
                    // skipped when the fragment has no view.
                    if (clipboardText.length == 6 && totpDisableFragment.codePattern.matcher(clipboardText).matches()) {
                        totpDisableFragment.binding.editText.setText(clipboardText)
                    } else totpDisableFragment.view?.invalidClipboardContent()?.show()
                } else if (text.isNotEmpty()) editText.setText("")
            }
        }
    }
}
