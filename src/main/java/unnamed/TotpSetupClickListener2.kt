/*
 * Handles clicks on the TOTP setup screen by kind. Kind 0 submits the code, and kind 1 pastes into
 * or clears the code field. Kind 2 and any other value pass an authenticator package id to
 * openGooglePlay.
 */
package unnamed

import android.view.View
import com.zalveria.android.feature.user.totp.presentation.TotpSetupFragment
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.textValue
import com.zalveria.android.util.invalidClipboardContent
import com.zalveria.android.util.openGooglePlay

class TotpSetupClickListener(val fragment: TotpSetupFragment, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> fragment.submitCode()
      1 -> {
        val es = fragment.binding.editText.text.toString()
        // A paste is tried only when the field is empty and hasClipboardCode is set, and it needs
        // exactly six characters matching codePattern. A non-empty field is cleared instead, and
        // an empty field without clipboard code is left as it is.
        if (es.isEmpty() && fragment.hasClipboardCode) {
          val clipboardCode = fragment.requireContext().clipboardManager.textValue.toString()

          // edit text is empty, paste clipboard data
          if (clipboardCode.length == 6
              && fragment.codePattern.matcher(clipboardCode).matches()) {
            fragment.binding.editText.setText(clipboardCode)
          } else { // invalid clipboard content, show warning
            fragment.view?.invalidClipboardContent()?.show()
          }
        } else if (es.isNotEmpty()) fragment.binding.editText.setText("")
      }
      2 -> fragment.requireContext().openGooglePlay("com.google.android.apps.authenticator2")
      else -> fragment.requireContext().openGooglePlay("com.azure.authenticator")
    }
  }
}
