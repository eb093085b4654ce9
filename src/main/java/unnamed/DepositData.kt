package unnamed

import android.graphics.Bitmap

/** What the deposit screen shows: the wallet, its address as a QR code, and the chain's name. */
data class DepositData(
    val wallet: SolanaWallet,
    val qrDrawable: Bitmap?,
    val title: String,
    val subtitle: String
)
