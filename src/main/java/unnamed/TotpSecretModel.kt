/*
 * Carries a TOTP secret with its URI, setup token and optional QR image.
 */
package unnamed

import android.graphics.Bitmap

data class TotpSecretModel(
    val uri: String,
    val secret: String,
    val qrBase64: String?,
    val qr: Bitmap?,
    val setupToken: String,
)
