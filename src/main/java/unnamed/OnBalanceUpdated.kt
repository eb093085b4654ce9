/*
 * Reducer that, for a successful Resource, rebuilds balances from the given wallets and reapplies
 * the form update; any other Resource leaves the model unchanged.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess

data class OnBalanceUpdated(val wallets: List<WalletSummary2>) : ResourceReducer() {

    override fun update(current: Resource): Next {
        val data = current.takeIfSuccess() ?: return Next.noChange()

        // This is the wallet whose id matches the current walletId, or null if none matches.
        val newLargestWallet = wallets.firstOrNull { it.id == data.walletId }

        // Maps wallet id to asset to available amount; duplicate ids or assets keep the last
        // entry.
        val newWalletBalances = wallets.associateBy({ it.id }) { wallet ->
            wallet.balances.map { it.asset }.associateBy({ it }) { asset ->
                wallet.getAvailableAmount(data.instrumentId, asset)
            }
        }

        val updated = data.copy(
            balances = data.balances.copy(
                largestWallet = newLargestWallet,
                walletBalances = newWalletBalances,
            ),
        ).let {
            // The form updater gets the copy that already holds the new balances.
            it.copy(form = data.form.update(FormFieldUpdater(it, 6)))
        }

        return Next.next(Success(updated))
    }
}
