/*
 * Setup state carrying a secret, a URI, an optional QR bitmap and a setup token.
 */
package unnamed

import android.graphics.Bitmap

data class Setup(
    val secret: String,
    val uri: String,
    val qr: Bitmap?,
    val setupToken: String,
) : SetupState()
