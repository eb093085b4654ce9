package unnamed

import com.zalveria.android.feature.account.core.data.model.SetAccountColorRequest
import com.zalveria.android.feature.account.core.data.model.SetDefaultAccountRequest
import com.zalveria.android.feature.account.list.domain.model.AccountListItem
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ExchangeType
import com.zalveria.android.model.mapData
import com.zalveria.android.network.websocket.polling.event.AddCredentialsRequest
import com.zalveria.android.network.websocket.polling.event.AddCredentialsResponse
import com.zalveria.android.network.websocket.polling.event.ConnectCredentialsDto
import com.zalveria.android.network.websocket.polling.event.ConnectCredentialsRequest
import com.zalveria.android.network.websocket.polling.event.CreateCredentialsDto
import com.zalveria.android.network.websocket.polling.event.CredentialsRequest
import com.zalveria.android.network.websocket.polling.event.CredentialsResponse
import com.zalveria.android.network.websocket.polling.event.ExchangesRequest
import com.zalveria.android.network.websocket.polling.event.ExchangesResponse
import com.zalveria.android.network.websocket.polling.event.RemoveCredentialsRequest
import com.zalveria.android.network.websocket.polling.event.RenameCredentialsRequest
import com.zalveria.android.network.websocket.entity.dto.ExchangeDto
import com.zalveria.android.network.websocket.polling.event.CredentialsDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The user's exchange accounts: the API-key credentials that the server keeps for the user
 * (getCredReq), named after their exchanges (get_exchanges_req). They are loaded on the first
 * subscription and shared with the later ones; refresh() loads them again. validToken gives the
 * user's token for each request.
 */
class AccountRepository(
    private val requestService: RequestService,
    private val validToken: Single<String>,
) {
    private val accounts = BehaviorSubject.createDefault<Resource<List<AccountListItem>>>(None)
    private val loaded = AtomicBoolean(false)

    fun observeAccounts(): Observable<Resource<List<AccountListItem>>> =
        accounts.doOnSubscribe { if (loaded.compareAndSet(false, true)) refresh().subscribe() }

    /** The accounts of one exchange. */
    fun getAccounts(exchangeId: String): Observable<Resource<List<AccountListItem>>> =
        observeAccounts().map { resource -> resource.mapData { list -> list.filter { it.exchangeId == exchangeId } } }

    /**
     * The account xid of the exchange, or the one whose key is [publicKey], or with neither the
     * exchange's default account (else its first one); a Failure when the exchange has no such account.
     */
    fun observeAccount(exchangeId: String, xid: UUID?, publicKey: String? = null): Observable<Resource<AccountListItem>> =
        getAccounts(exchangeId).map { resource ->
            val list = resource.data
            val account = when {
                list == null -> null
                xid != null -> list.firstOrNull { it.xid == xid }
                publicKey != null -> list.firstOrNull { it.publicKey == publicKey }
                else -> list.firstOrNull { it.pinned } ?: list.firstOrNull()
            }
            when {
                resource is Failure -> Failure(resource.throwable, account)
                account != null -> if (resource is Success) Success(account) else Loading(account)
                resource is Success -> Failure(NoSuchElementException("No account $xid of $exchangeId"))
                resource is Loading -> Loading()
                else -> None
            }
        }

    /**
     * The self-custody wallet's account: the user's SOLANA account whose key is the stored wallet's
     * [address], on the io scheduler (its observers send requests of their own and wait for them).
     */
    fun observeAccount(address: String?): Observable<Resource<AccountListItem>> =
        observeAccount(SOLANA, null, address).observeOn(Schedulers.io())

    /**
     * Each stored wallet that is not yet one of the user's SOLANA accounts (by public key) is
     * connected as one (connectCredentialReq, a Local wallet); the list is loaded again after it.
     */
    fun syncSolanaAccounts(wallets: List<SolanaWallet>): Completable =
        Observable.fromIterable(wallets)
            .filter { wallet -> accounts.value?.data.orEmpty().none { it.exchangeId == SOLANA && it.publicKey == wallet.address } }
            .concatMapCompletable { wallet ->
                validToken.flatMap { token ->
                    send(ConnectCredentialsRequest(token, ConnectCredentialsDto(SOLANA, null, WalletProvider.Local, mapOf("publicKey" to wallet.address))))
                }.ignoreElement()
            }
            .andThen(refresh())

    fun refresh(): Completable =
        validToken
            .flatMap { token -> send(CredentialsRequest(token)) }
            .zipWith(send(ExchangesRequest())) { credentials, exchanges ->
                val known = (exchanges as ExchangesResponse).exchanges.orEmpty().associateBy { it.id }
                (credentials as CredentialsResponse).credentials.orEmpty().mapNotNull { toAccount(it, known[it.exchange]) }
            }
            .doOnSubscribe { accounts.onNext(Loading(accounts.value?.data)) }
            .doOnSuccess { accounts.onNext(Success(it)) }
            .doOnError { accounts.onNext(Failure(it, accounts.value?.data)) }
            .ignoreElement()
            .onErrorComplete()

    /**
     * Adds an account of the exchange with its API key fields (addCredOneReq); the server refuses
     * empty key fields. The account list is loaded again before the new account is given.
     */
    fun createAccount(exchangeId: String, name: String?, color: Color?, keys: Map<String, String>): Single<AccountListItem> =
        validToken
            .flatMap { token -> send(AddCredentialsRequest(token, CreateCredentialsDto(exchangeId, name, color, keys))) }
            .flatMap { response -> refresh().toSingleDefault(response as AddCredentialsResponse) }
            .map { response ->
                val xid = response.credentials.orEmpty().first().credentialsId
                accounts.value?.data.orEmpty().first { it.xid == xid }
            }

    /** Renames the account (renCredReq); the list is loaded again after it. */
    fun renameAccount(name: String, xid: UUID): Completable =
        change { token -> RenameCredentialsRequest(token, xid, name) }

    /** Sets the account's colour, or clears it with null (setCredColorReq). */
    fun setAccountColor(xid: UUID, color: Color?): Completable =
        change { token -> SetAccountColorRequest(token, xid.toString(), color) }

    /** Makes the account its exchange's default one (setDefCredReq). */
    fun setDefaultAccount(xid: UUID): Completable =
        change { token -> SetDefaultAccountRequest(token, xid.toString()) }

    /** Removes the account (delCredReq). */
    fun removeAccount(xid: UUID): Completable =
        change { token -> RemoveCredentialsRequest(token, listOf(xid)) }

    private fun change(request: (String) -> AbstractResponseEvent): Completable =
        validToken.flatMap { token -> send(request(token)) }.flatMapCompletable { refresh() }

    private fun send(request: AbstractResponseEvent): Single<IncomingEvent> =
        Single.fromPublisher(requestService.send(request).toFlowable())

    /** A credential without id or exchange is no account; its name defaults to the exchange's. */
    private fun toAccount(dto: CredentialsDto, exchange: ExchangeDto?): AccountListItem? {
        val xid = dto.credentialsId ?: return null
        val exchangeId = dto.exchange ?: return null
        return AccountListItem(
            xid = xid,
            name = dto.name ?: exchange?.name ?: exchangeId,
            exchangeId = exchangeId,
            exchangeName = exchange?.name ?: exchangeId,
            type = exchange?.type ?: ExchangeType.Cex,
            color = dto.color,
            pinned = dto.default == true,
            isLocal = false,
            walletProvider = null,
            publicKey = dto.keys?.get("publicKey"),
        )
    }

    private companion object {
        const val SOLANA = "SOLANA"
    }
}
