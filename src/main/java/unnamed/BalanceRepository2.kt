/*
 * Exposes cached balances as one stream built in the constructor. A Room flowable over the
 * "balances" table is wrapped and given the background scheduler. It is then mapped through an
 * AccountBalanceMapper bound to this repository, and made connectable and auto-connected.
 */
package unnamed

import androidx.room.RxRoom
import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.util.formatter.DecimalFormatter

/**
 * Repository that provides access to user balance data from local cache.
 */
class BalanceRepository2(
    private val balanceDao: BalanceDao,
    private val walletDao: WalletDao,
    private val walletBalanceDao: WalletBalanceDao,
    private val unsettledDao: UnsettledDao,
    private val appDatabase: AppDatabase,
    private val decimalFormatter: DecimalFormatter
) {
    /**
     * Assigned only in init, so it stays fixed for the repository's lifetime.
     */
    val balancesFlow: AutoConnectStream

    init {
        // Re-emits whenever the "balances" table changes
        val balances = RxRoom.createFlowable(
            (balanceDao as BalanceDaoImpl).database,
            false,
            arrayOf("balances"),
            BalanceQueryCallable(0)
        )
        val converted = FlowableWrapper(balances, 8)
        val scheduled = ScheduledStream(converted, AppSchedulers.background, RxOptions.defaultOption, 1)
        // Passes this repository into the mapper while construction is still under way. The
        // constructor properties are already set at this point.
        val connectable = TransformedStream(scheduled, RxFunction(AccountBalanceMapper(this, 0), 23), 2)
            .toConnectable()
        balancesFlow = AutoConnectStream(connectable)
    }
}
