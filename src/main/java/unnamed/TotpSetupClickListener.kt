/*
 * Handles a click on the TOTP setup screen in one of three ways chosen by mode: copying the secret
 * to the clipboard, showing the QR bitmap in a dialog, or opening the setup URI in another app.
 * The primary constructor leaves mode at the QR dialog, and the secondary one, which takes the
 * fragment first, can set any mode. Each branch reads the fragment's context only at click time
 * through requireContext, so the fragment must still be attached when the click arrives.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog

import com.zalveria.android.R
import com.zalveria.android.feature.user.totp.presentation.TotpSetupFragment
import com.zalveria.android.util.extensions.getClipboardManager
import com.zalveria.android.util.openGooglePlay

class TotpSetupClickListener(
    private val setupData: Setup,
    private val fragment: TotpSetupFragment
) : View.OnClickListener {

    companion object {

        /**
         * Mode values. Any other int selects the branch that opens the URI.
         */
        private const val COPY_SECRET = 0
        private const val SHOW_QR = 1

    }

    private var mode = SHOW_QR

    constructor(
        fragment: TotpSetupFragment,
        setupData: Setup,
        mode: Int
    ) : this(setupData, fragment) {
        // Runs after the primary constructor and replaces its SHOW_QR default.
        this.mode = mode
    }

    override fun onClick(view: View) {
        when (mode) {
            COPY_SECRET -> {
                fragment.requireContext().getClipboardManager().setPrimaryClip(
                    ClipData.newPlainText("Quillmark", setupData.secret))

                fragment.requireContext().showCopiedMessage()
            }

            SHOW_QR -> {
                // With no QR bitmap the click does nothing.
                setupData.qr?.let {
                    // Inflated without a parent; setView then places it in the dialog.
                    val view = fragment.layoutInflater.inflate(R.layout.dialog_qr, null, false)
                    view.findViewById<ImageView>(R.id.image)?.setImageBitmap(it)
                    AlertDialog.Builder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.tfa_setup_scan_qr_title))
                        // The button only closes the dialog.
                        .setView(view).setPositiveButton(
                            R.string.continue_,
                            null
                        )
                        .create().show()
                }
            }

            // any other mode opens the authenticator app, or its store page when it is missing
            else -> {
                try {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(setupData.uri)))
                } catch (e: ActivityNotFoundException) {
                    // Opens the store listing for this package when no installed activity handles
                    // the URI.
                    fragment.requireContext().openGooglePlay("com.google.android.apps.authenticator2")
                }
            }
        }
    }
}
