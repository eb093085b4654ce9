package unnamed

import android.content.Context
import android.content.Intent
import java.util.UUID

/**
 * Opens the transfer screen of a wallet account (and one of its balances), with the extras that
 * WalletTransferActivity reads. Started by class name: the screen is not in the build yet.
 */
object WalletTransferStarter {

    fun start(context: Context, xid: UUID, balanceId: String?) {
        context.startActivity(
            Intent().setClassName(context, "com.zalveria.android.feature.wallet.transfer.WalletTransferActivity")
                .putExtra("XID", xid)
                .putExtra("BALANCE_ID", balanceId)
        )
    }
}
