/*
 * A Task2 whose run casts payload to the type its taskId case expects and performs that case's
 * action. A mismatched payload throws ClassCastException. The cases load communities from JSON,
 * delete the wallet, wait on a Future, call a consumer or a lambda, or send a 2fa state or refresh
 * event to a view model. Any unmatched id goes to the refresh case.
 */
package unnamed

import com.squareup.moshi.Types
import com.zalveria.android.model.None
import com.zalveria.android.model.entities.Community
import io.reactivex.functions.Consumer
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

class TelegramLoader(val payload: Any?, val taskId: Int) : Task2 {

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun run() {
        when (taskId) {
            0 -> {
                val target = payload as NavViewModel
                val data = target.communities
                val file = target.preferences.value.communitiesFile

                // Any parse error is logged and turned into null. A null result, whether from an
                // error or from fromJson itself, posts an empty list.
                val loaded = try {
                    val tradeDataType = Types.newParameterizedType(List::class.java, Community::class.java)
                    target.moshi.value.adapter<List<Community>>(tradeDataType).fromJson(file)
                } catch (e: Exception) {
                    AppLogger.e(e, "Loading communities error")
                    null
                }

                data.postValue(loaded ?: emptyList())
            }

            1 -> {
                val target = payload as WalletViewModel2
                val walletRepository = target.walletRepository

                // The wallet is read before deletion so its address can still be reported. With no
                // wallet, only the delete and the removal run.
                walletRepository.getWallet()?.let {
                    target.analyticsHandler().onWalletDeleted(it.address.toByteArray())
                }

                walletRepository.deleteWallet()
                target.secretStorage.store.remove("SeedPhrase")
            }

            // Blocks until the future finishes, and its failure surfaces as the ExecutionException
            // declared on run.
            2 -> (payload as Future<*>).get()

            3 -> {
                @Suppress("UNCHECKED_CAST")
                (payload as Consumer<Any>).accept(SignalEvent.DEFAULT)
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                (payload as () -> Unit)()
            }

            5 -> {
                val target = payload as PairingViewModel
                target.events.get().send(On2faStateChanged(null))
            }

            else -> {
                val target = payload as RefreshViewModel
                target.refreshSubject.onNext(None)
            }
        }
    }
}
