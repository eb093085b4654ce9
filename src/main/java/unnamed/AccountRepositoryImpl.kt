/*
 * Keeps one state subject per wallet id and address pair for enabled and disabled states. Each
 * subject is created on the first request for its key, and later requests return the stored one.
 * Construction also subscribes to a stream built from the network helper's events, using a
 * WalletTransactionUpdater bound to this instance.
 */
package unnamed

import com.zalveria.android.util.concurrentHashMapOf
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter

import java.util.UUID

class AccountRepositoryImpl(
    val networkHelper: TransactionSubscriptionHandler,
    val dbHelper: TransactionSaver,
    val accountRepository: AccountRepository,
    val privateRequestService: RequestService,
    val dateFormatter: DateFormatter,
    val decimalFormatter: DecimalFormatter
) : ConversationRepository {

    val cache = concurrentHashMapOf<Pair<UUID, String>, Any?>()

    val disabledStates: MutableMap<Pair<UUID, String>, Any?> = concurrentHashMapOf()
    val enabledStates: MutableMap<Pair<UUID, String>, Any?> = concurrentHashMapOf()

    /**
     * Property initialisers run before init, so buffer is already set when init reads it.
     */
    val buffer = networkHelper.events.p(RxFunction(WalletTransactionUpdater(this, 0), 25)).A()

    init {
        val t = buffer.E(ss8.c)

        RxSubscribers.subscribeObservable(t, MappingFunction(28), PolyDefaults(13), null, 4)
    }

    fun observeEnabled(walletAddress: String, walletId: UUID): StateSubject {
        // The key puts walletId first, so one address under two different ids gets two separate
        // subjects.
        val key = Pair(walletId, walletAddress)
        return enabledStates.getOrPut(key) { bs0.H(true) } as StateSubject
    }

    fun observeDisabled(walletAddress: String, walletId: UUID): StateSubject {
        val key = Pair(walletId, walletAddress)
        return disabledStates.getOrPut(key) { bs0.H(false) } as StateSubject
    }
}
