/*
 * Click handler for the deposit screen's wallet address. Mode 0 copies the address to the
 * clipboard and shows a toast. Any other mode opens the system share sheet with the address as
 * plain text.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.deposit.presentation.DepositFundsFragment
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.putText

class DepositAddressClickListener(
    val fragment: DepositFundsFragment,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                fragment.requireContext().clipboardManager.putText(fragment.walletAddress)
                fragment.requireContext().showCopiedToast()
            }
            else -> {
                fragment.run {
                    val wallet = fragment.walletAddress
                    val sendIntent = Intent(Intent.ACTION_SEND)
                        .putExtra(Intent.EXTRA_TEXT, wallet)
                        .setType("text/plain")

                    // createChooser shows the app picker every time rather than sending straight
                    // to a remembered default app.
                    val shareIntent = Intent.createChooser(sendIntent, getString(R.string.account_share_address))
                    requireContext().startActivity(shareIntent)
                }
            }
        }
    }

}
