/*
 * Drives a Solana wallet transfer form. Five BehaviorSubjects hold the user's inputs and the
 * transfer result, and uiState combines them with the chain's wallet accounts, the selected
 * account and the wallet's chain balance into one WalletTransferUiState per change. Each emitted
 * state is kept in formState, and send() reads the form from there, so a send before the first
 * Success state does nothing. The input methods only push values into the subjects. send() marks a
 * bad address or amount by pushing error-tagged inputs back into those same subjects, runs
 * transferToken on the io scheduler, and feeds the outcome into transferResult, which flows back
 * into uiState.
 */
package unnamed

import android.content.ClipboardManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.account.list.domain.model.AccountListItem
import com.zalveria.android.feature.wallet.setup.derivable.accounts.data.model.GetChainAccountBalanceResponse
import com.zalveria.android.feature.wallet.transfer.data.WalletTransferResultDto
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.network.websocket.error.response.UserDeclinedTransaction
import com.zalveria.android.util.extensions.hasTextValue
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.toLiveData
import io.reactivex.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Optional
import java.util.UUID

/**
 * The transfer form of the wallet account [xid]: the stored wallet of that account sends, the
 * coins it holds on the chain (ExplorerStateHolder.getWalletBalance) are the assets, [balanceId]
 * preselects one and [address] the recipient. A send checks the address and the balance first,
 * then asks the server (TransactionRepository.transferToken, executeWalletTransferReq).
 */
class WalletTransferViewModel(
    val xid: UUID,
    balanceId: String?,
    address: String?,
    private val accountRepository: AccountRepository,
    private val decimalFormatter: DecimalFormatter,
    val walletRepository: WalletRepository,
    val transactionRepository: TransactionRepository,
    private val clipboardManager: ClipboardManager?,
) : BaseViewModel() {

    /**
     * Starts with the recipient passed in, with no source and no error. Each later edit replaces
     * the whole InputData with a null error slot, which drops the invalid-address mark that send()
     * set.
     */
    val addressInput: BehaviorSubject<InputData> = BehaviorSubject.createDefault(InputData(address, null, null))
    /**
     * Starts empty, so canSubmit stays false until a positive number is typed or picked.
     */
    val amountInput: BehaviorSubject<InputDecimal> = BehaviorSubject.createDefault(InputDecimal(null))
    /**
     * Wrapped in Optional because RxJava subjects cannot emit null. Empty means no preselected
     * coin, and state() then falls back to the first asset.
     */
    val balanceIdSubject: BehaviorSubject<Optional<String>> = BehaviorSubject.createDefault(Optional.ofNullable(balanceId))
    /**
     * Read once at construction; nothing in this class pushes a later value.
     */
    val clipboardHasText: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(clipboardManager?.hasTextValue() == true)
    /**
     * None is idle, Loading marks a transfer in flight and blocks send(), and a Failure stays
     * until onResultShown clears it.
     */
    val transferResult: BehaviorSubject<Resource<TransactionResultUiModel>> = BehaviorSubject.createDefault(None)
    /**
     * Seeded with xid so the form opens on the account it was created for.
     */
    private val selectedAccount = BehaviorSubject.createDefault(xid)

    /**
     * Kept so that the next send disposes the previous transfer's subscription before starting
     * another.
     */
    var transferDisposable: Disposable? = null

    /** A pasted amount that is no number (true). */
    val errorLiveData = MutableLiveData<Boolean>()
    val events: LiveData<Boolean> get() = errorLiveData

    /** The form as last drawn; the send acts on it. */
    var formState: Resource<WalletTransferUiState>? = null

    /**
     * combineLatest waits for every source to emit. The inner subjects all hold defaults and the
     * balance stream starts with Loading, so only the accounts stream holds back the first form.
     */
    val uiState: LiveData<Resource<WalletTransferUiState>> = Observable.combineLatest(
        accountRepository.observeAccounts().map { resource -> resource.mapAccounts() },
        selectedAccount,
        walletRepository.getWalletBalance(Chain.Solana).map<Resource<ChainBalance>> { Success(it) }.startWith(Loading()),
        Observable.combineLatest(addressInput, amountInput, balanceIdSubject, clipboardHasText, transferResult) { a, b, c, d, e -> Inputs(a, b, c.orElse(null), d, e) },
    ) { accounts, selected, balance, inputs -> state(accounts, selected, balance, inputs) }
        .doOnNext { formState = it }
        .toLiveData()

    /**
     * Bundles the five form subjects so the outer combineLatest stays at four sources; balanceId
     * is already unwrapped from Optional to nullable.
     */
    private data class Inputs(
        val address: InputData,
        val amount: InputDecimal,
        val balanceId: String?,
        val clipboard: Boolean,
        val result: Resource<TransactionResultUiModel>,
    )

    /**
     * Keeps only the accounts whose exchangeId is Solana's chain id; Loading and Failure pass
     * through unchanged.
     */
    private fun Resource<List<AccountListItem>>.mapAccounts(): Resource<List<AccountListItem>> = when (this) {
        is Success -> Success(data.filter { it.exchangeId == Chain.Solana.chainId })
        else -> this
    }

    private fun state(
        accounts: Resource<List<AccountListItem>>,
        selected: UUID,
        balance: Resource<ChainBalance>,
        inputs: Inputs,
    ): Resource<WalletTransferUiState> {
        // A Resource that still carries data is used even while Loading. With no data, a failed
        // load becomes Failure and anything else becomes Loading.
        val list = accounts.data ?: return if (accounts is Failure) Failure(accounts.throwable) else Loading()
        // An id missing from a settled Success list is an error. While the list still loads, the
        // id may yet appear, so the form waits.
        val account = list.find { it.xid == selected } ?: return if (accounts is Success) Failure(NoSuchElementException("No wallet account $selected")) else Loading()
        // A balance for a different public key is ignored. The form then has no assets and stays
        // Loading, and send() only acts on Success.
        val chain = balance.takeIfSuccess()?.takeIf { it.publicKey == account.publicKey }
        val assets = chain?.let { assetsOf(it) }
        // A known preselected id wins. An unknown or null id falls back to the first asset, which
        // is the native coin when its symbol is non-empty.
        val selectedAsset = assets?.find { it.balanceId == inputs.balanceId } ?: assets?.firstOrNull()
        // shareHint strips trailing zeros, so an available 1.500 SOL reads "1.5 SOL". shareValue
        // keeps the unformatted balance.
        val state = WalletTransferUiState(
            xid = account.xid,
            accountName = account.name,
            accountColor = account.color?.value,
            accountAddress = account.publicKey,
            accountBalance = chain?.let { decimalFormatter.formatShrinkZeros(it.usdBalance.toDouble(), 2).toString() },
            accountBalanceAsset = chain?.let { "USD" },
            accounts = list,
            selectedAccountId = account.xid,
            addressInput = inputs.address,
            addressHasClipboard = inputs.clipboard,
            assets = assets,
            selectedAssetId = selectedAsset?.balanceId,
            amountUnit = selectedAsset?.asset,
            amount = inputs.amount,
            shareHint = selectedAsset?.available?.let { "${it.stripTrailingZeros().toPlainString()} ${selectedAsset.asset}" },
            shareValue = selectedAsset?.available,
            transferResult = inputs.result,
        )
        // The state is still returned inside Loading so the screen can draw the account while the
        // balance loads.
        return if (chain == null) Loading(state) else Success(state)
    }

    /** The chain's coin, then its tokens, each by its symbol. */
    private fun assetsOf(balance: ChainBalance): List<WalletBalance> {
        // Tokens without a symbol are dropped, and a missing amount counts as zero.
        val tokens = balance.tokens.mapNotNull { token ->
            (token as GetChainAccountBalanceResponse.TokenBalance).symbol?.let { it to (token.amount ?: BigDecimal.ZERO) }
        }
        // The native coin comes first, so it is the default selection, and an entry with an empty
        // symbol is dropped. The symbol fills the first four fields, the amount is passed twice,
        // and every other field is null.
        return (listOf(balance.nativeSymbol to balance.nativeBalance) + tokens)
            .filter { it.first.isNotEmpty() }
            .map { (symbol, amount) ->
                WalletBalance(symbol, symbol, symbol, symbol, false, null, amount, amount, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null)
            }
    }

    fun onAddressChanged(address: String, source: InputSource) {
        addressInput.onNext(InputData(address, source, null))
    }

    fun onAmountChanged(amount: String, source: InputSource) {
        // Text that is not a plain decimal (for example "1,5") becomes a null value, which
        // canSubmit treats as no amount.
        amountInput.onNext(InputDecimal(amount.toBigDecimalOrNull(), source))
    }

    /** The share [percent] (0..1) of the balance [value] as the amount. */
    fun onPercentSelected(value: BigDecimal, percent: BigDecimal) {
        amountInput.onNext(InputDecimal(share(value, percent), InputSource.Button))
    }

    /** Text from the clipboard into the address field. */
    fun handlePaste(text: String, source: InputSource) {
        // Trimmed, unlike typed input, so whitespace copied around an address does not fail the
        // address check.
        addressInput.onNext(InputData(text.trim(), source, null))
    }

    fun selectAccount(xid: UUID) {
        // The form is rebuilt for the new account, and it stays Loading unless the balance
        // stream's public key matches that account.
        selectedAccount.onNext(xid)
    }

    /**
     * Sends the transfer of the form: an invalid recipient address or more than the balance holds
     * is marked on its field and nothing is sent; one transfer is in flight at a time.
     */
    fun send() {
        // Acts on the last emitted state. Anything other than Success, such as no balance yet or
        // failed accounts, makes the send a no-op.
        val state = formState?.takeIfSuccess() ?: return
        if (!state.canSubmit) return
        val amount = state.amount
        val destination = state.addressInput
        val destAddr = destination.value
        // canSubmit already rejected a blank address. An address that Solana rejects is pushed
        // back with INVALID_ADDRESS and its original source, and the next emission draws the
        // error.
        if (destAddr != null && !Chain.Solana.isValidAddress(destAddr)) {
            addressInput.onNext(InputData(destAddr, destination.source, InvalidAddressResult.INVALID_ADDRESS))
            return
        }
        val total = amount.value
        val available = state.availableBalance
        // Example: 3 entered with 2.5 available is pushed back with INSUFFICIENT_FUNDS, while an
        // equal amount passes. An unknown balance skips this check.
        if (total != null && available != null && total > available) {
            amountInput.onNext(InputDecimal(total, amount.source, InsufficientFundsResult.INSUFFICIENT_FUNDS))
            return
        }
        // Blocks a second tap while a transfer is pending. Loading is pushed before the call so
        // the guard sees it at once.
        if (transferResult.value is Loading) return
        transferResult.onNext(Loading(null))
        transferDisposable?.dispose()
        // The non-null checks hold after canSubmit for the address, coin and amount. onSent runs
        // on the io thread before mapping. Success posts the mapped rows, a declined transfer
        // returns the form to idle, and any other error becomes Failure.
        val disposable = transactionRepository.transferToken(
            xid = state.xid,
            from = requireNotNull(state.fromAddress),
            to = requireNotNull(destAddr),
            assetId = requireNotNull(state.assetId),
            amount = requireNotNull(total),
        )
            .doOnSuccess { onSent() }
            .map { result -> resultModel(result) }
            .subscribeOn(Schedulers.io())
            .subscribe({ result -> transferResult.onNext(Success(result)) }, { throwable ->
                // A transfer the user declined is no error.
                transferResult.onNext(if (throwable is UserDeclinedTransaction) None else Failure(throwable))
            })
        // Added to the view model's composite so it is disposed with the view model.
        compositeDisposable.add(disposable)
        transferDisposable = disposable
    }

    /** The error of a failed transfer was shown: the form may send again. */
    fun onResultShown() {
        // Only a Failure is cleared. A Success stays shown, and a pending Loading is never reset
        // here.
        if (transferResult.value is Failure) transferResult.onNext(None)
    }

    private fun onSent() {
        // The analytics event is sent only when a Solana wallet is stored.
        val wallet = walletRepository.loadSolanaWallet()
        if (wallet != null) analytics.onWalletTransferSent(wallet.address.toByteArray())
    }

    /** The sheet's rows are the server's attributes of the transfer, as the signing sheet shows them (WalletTransferHandler case 1). */
    private fun resultModel(dto: WalletTransferResultDto): TransactionResultUiModel =
        TransactionResultUiModel(listOfNotNull(dto.transactionId), SigningItemMapper.toItems(dto.attributes.orEmpty()))

    /**
     * share keeps the balance's own scale and rounds down, so the result never exceeds the
     * balance. For example, 2.50 × 0.25 = 0.625 becomes 0.62. A negative scale such as 1E+3 is
     * raised to 0.
     */
    companion object {
        /** The share [percent] (0..1) of [available], to the coin's precision. */
        fun share(available: BigDecimal, percent: BigDecimal): BigDecimal =
            available.multiply(percent).setScale(available.scale().coerceAtLeast(0), RoundingMode.DOWN)
    }
}
