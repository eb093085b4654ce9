/*
 * View model that holds seven wallet, account and trading repositories and a single untyped state
 * value. The state starts as None.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.None

class WalletViewModel2(
    val walletLocalRepository: WalletLocalRepository,
    val seedphraseRepository: SeedphraseRepository,
    val accountRepository: AccountRepository,
    val balanceRepository: BalanceRepository,
    val orderRepository: OrderRepository,
    val tradeRepository: TradeRepository,
    val positionRepository: PositionRepository
): BaseViewModel() {

    /**
     * Typed as Any, so observers must check what kind of value arrives.
     */
    private val _state = MutableLiveData<Any>(None)
    /**
     * Refers to the same mutable object as _state, so code outside this class can also set the
     * state.
     */
    val state: MutableLiveData<Any> = _state

}
