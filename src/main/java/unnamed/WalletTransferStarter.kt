package unnamed

import android.content.Context
import android.content.Intent
import com.zalveria.android.feature.wallet.transfer.WalletTransferActivity
import java.util.UUID

/**
 * Opens the transfer screen of a wallet account (and one of its balances), with the extras that
 * WalletTransferActivity reads.
 */
object WalletTransferStarter {

    fun start(context: Context, xid: UUID, balanceId: String?) {
        context.startActivity(
            Intent(context, WalletTransferActivity::class.java)
                .putExtra("XID", xid)
                .putExtra("BALANCE_ID", balanceId)
        )
    }
}
