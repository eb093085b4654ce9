/*
 * Holds five repositories and two storages passed in ready-made; three repositories are also
 * offered as Lazy wrappers.
 */
package unnamed

import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.android.feature.account.details.data.AccountDetailsStorage

class AccountDependencies(
    val accountRepository: AccountRepository,
    val balanceRepository: BalanceRepository,
    val orderRepository: OrderRepository,
    val tradeRepository: TradeRepository,
    val positionRepository: PositionRepository,
    val balanceStorage: BalanceStorage,
    val accountDetailsStorage: AccountDetailsStorage
) {
    /**
     * Each initializer only returns the instance already held, so first access builds nothing new
     * and always yields the constructor argument.
     */
    val accountRepositoryLazy = lazy { accountRepository }
    val balanceRepositoryLazy = lazy { balanceRepository }
    val orderRepositoryLazy = lazy { orderRepository }
}
