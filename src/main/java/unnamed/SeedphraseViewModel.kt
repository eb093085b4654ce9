package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.log.Logger
import io.reactivex.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.CopyOnWriteArrayList

/** One account derived from the imported seed phrase; [balance] is null until its balance arrives. */
data class DerivableAccount(
    val index: Int,
    val base58PublicKey: String,
    val balance: ChainBalance?,
    val isSelected: Boolean,
)

data class AccountsState(val addresses: List<DerivableAccount>)

/**
 * The derivable accounts step of a wallet import: the accounts of [seedphrase] (4 at a time) with
 * their on-chain balances (getChainAccountBalancesReq); the tapped one ([message], its address) is
 * stored with the phrase on [importSelected], which reports Success or Failure on [events].
 */
class SeedphraseViewModel(
    val seedphrase: List<String>,
    val seedphraseRepository: WalletSecurityContext,
    val walletRepository: ExplorerStateHolder,
    val requestService: InstrumentRequestService,
    val decimalFormatter: DecimalFormatter,
) : BaseViewModel() {

    /** The derived accounts, in index order. */
    val items: MutableList<SolanaWallet> = CopyOnWriteArrayList()
    private val balances = mutableMapOf<String, ChainBalance>()

    /** The address of the selected account. */
    var message: String? = null

    val state = MutableLiveData<AccountsState>()
    val events = PublishLiveData<Resource<Unit>>()

    var accountsDisposable: Disposable? = null

    init {
        fetchAddresses()
    }

    /** Derives the next 4 accounts and asks for their balances, unless a load is running. */
    fun fetchAddresses() {
        if (accountsDisposable?.isDisposed == false) return
        val start = items.size
        accountsDisposable = Single.fromCallable { (start until start + PAGE).map { SeedphraseHelper().deriveAccount(seedphrase, it) } }
            .doOnSuccess { items.addAll(it); publish() }
            .flatMap { accounts ->
                (requestService as WsMarketDataRepository).requestChainAccountBalances(ArrayList(accounts.map { it.address }))
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ found ->
                found.forEach { (address, balance) ->
                    balances[address] = ChainBalance(
                        publicKey = address,
                        nativeBalance = balance.native?.amount ?: BigDecimal.ZERO,
                        nativeSymbol = balance.native?.symbol.orEmpty(),
                        usdBalance = balance.approxUSD ?: BigDecimal.ZERO,
                        tokens = balance.tokens.orEmpty()
                    )
                }
                publish()
            }, { Logger.e(it) })
        compositeDisposable += accountsDisposable!!
    }

    /** Marks [account] as the only selected one. */
    fun toggleAccount(account: DerivableAccount) {
        message = account.base58PublicKey
        publish()
    }

    /** Stores the phrase and the key of the selected account; nothing runs while none is selected. */
    fun importSelected() {
        val wallet = items.find { it.address == message } ?: return
        disposables.add(
            Completable.fromAction {
                seedphraseRepository.walletSecureStorage.getPreferences().edit()
                    .putString("SeedPhrase", seedphrase.joinToString(" "))
                    .commit()
            }
                .andThen(walletRepository.importPrivateKey(wallet.privateKey, wallet.chain, wallet.index))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ events.postValue(Success(Unit)) }, { events.postValue(Failure<Unit>(it)) })
        )
    }

    private fun publish() {
        state.postValue(AccountsState(items.map { DerivableAccount(it.index, it.address, balances[it.address], it.address == message) }))
    }

    private companion object {
        const val PAGE = 4
    }
}
