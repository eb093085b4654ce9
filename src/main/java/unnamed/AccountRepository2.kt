/*
 * Exposes the user's accounts as reactive streams and carries out account changes against both the
 * server and the local Room database. storedAccounts follows the Room "accounts" table and
 * walletAccounts is derived from userManager.users. observeAccounts combines those two shared
 * streams, and every other observe method builds on observeAccounts. Rename, recolour and exchange
 * removal first read the current account from those streams and then apply an update function.
 * Remote calls share one pattern: fetch a valid token, flatMap the request onto it, retry through
 * retryOnceIf, and report errors to RequestErrorHandlers.onError.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import com.zalveria.android.data.db.AppDatabase
import com.zalveria.android.feature.account.core.data.model.AccountEntity
import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.model.success
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.concurrentHashMapOf
import com.zalveria.android.util.extensions.retryOnceIf
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class AccountRepository2(
    val exchangeRepository: ExchangeRepository,
    val walletRepository: WalletRepository,
    val authenticatedRequestService: AuthenticatedRequestService,
    val accountDao: AccountDao,
    val alertToOrderDao: AlertToOrderDao,
    val localAccountDao: LocalAccountDao,
    val transactionDao: TransactionDao,
    val accountPinDao: AccountPinDao,
    val appDatabase: AppDatabase,
    val analyticsHandler: AnalyticsHandler,
    userManager: UserManager
) : AccountRepository {
    /**
     * Keyed by wallet public key, which is how syncSolanaAccounts looks wallets up. A hit sends
     * the wallet straight to syncSolanaAccount with the cached account, and a miss first registers
     * the wallet remotely. ConcurrentHashMap allows access from several threads without external
     * locking.
     */
    val localWallets: ConcurrentHashMap<String, LocalWallet> = concurrentHashMapOf()
    /**
     * observeExchangeAccounts subscribes to this stream through B(NIL_UUID) and combines it with
     * observeAccounts, so each of its emissions re-runs ExchangeAccountsCombiner.
     */
    val accountEvents = r08()
    val reloadTrigger = bs0.H(Unit)

    /**
     * run executes during construction, and userManager is a plain constructor parameter rather
     * than a property, so this initializer is the only place it is read.
     */
    val walletAccounts = run {
        val users = userManager.users.w(ss8.c)
        val switched = vt6(users, FunctionWrapper(this, 20), 5)
        val distinct: at6 = it6(switched, kkb.a, to4.f, 1)
        val connectable: lw6 = distinct.F(FunctionWrapper(RepositoryFunction(this, 2), 21)).z()
        bt6(connectable)
    }

    /**
     * The cast to AccountDaoImpl is needed to reach its database, and it throws ClassCastException
     * if a different AccountDao is injected. RxRoom.createFlowable re-runs AccountsQuery outside a
     * transaction whenever the "accounts" table is invalidated, so every write to that table
     * produces a new emission.
     */
    val storedAccounts = run {
        val dao = accountDao as AccountDaoImpl
        val flowable: uh3 = RxRoom.createFlowable(dao.database, false, arrayOf("accounts"), AccountsQuery(dao, 3))
        val observable = b51(flowable, 8)
        su6(observable, MapperWrapper(AccountListMapper(this), 25), 3)
    }

    override fun createWallet(
        exchangeId: String,
        name: String,
        color: Color?,
        keys: Map<*, *>,
        activate: Boolean,
        uuid: UUID?
    ): dh9 {
        val request = CreateAccountRequest(exchangeId, name, color, keys, null, null)
        val created: fh9 = (authenticatedRequestService as AuthenticatedRequestServiceImpl).createAccount(request)
        // The server's reply goes to CreatedAccountHandler together with the caller's uuid and
        // activate flag, and RepositoryAction then wraps the handled result.
        val handled = ih9(created, FunctionWrapper(CreatedAccountHandler(uuid, activate, this, 0), 18), 0)
        return dh9(handled, RepositoryAction(this, 4), 0)
    }

    override fun removeAccount(xid: UUID): is1 {
        // The local removal is scheduled with j(ss8.c) and built separately from the remote
        // removal; is1 then joins the two.
        val localRemoval: at1 = os1(AccountAction(this, xid, 1), 4).j(ss8.c)
        val service = authenticatedRequestService as AuthenticatedRequestServiceImpl
        val token: ih9 = service.tokenManager().validToken()
        val request = RemoveAccountRequest(service, xid, 0)
        // flatMap on the token stream means the request is only sent once a valid token has been
        // emitted. The result is then retried through retryOnceIf under the isRetryable predicate.
        val retried: tg9 = RxHelpers.flatMap(token, RequestWrapper(request, 0), "flatMap(...)")
            .retryOnceIf(RequestErrorHandlers.isRetryable)
        val remote: fh9 = RxHelpers.doOnError(
            retried,
            RxHelpers.errorConsumer(RequestErrorHandlers.onError, retried),
            "doOnError(...)"
        )
        val remoteRemoval = os1(remote, 6)
        return is1(0, localRemoval, remoteRemoval)
    }

    override fun syncSolanaAccounts(exchanges: List<Exchange>, existingAccounts: List<*>, wallets: List<Wallet>): nl3 {
        val results = wallets.map { wallet ->
            val exchange = exchanges.first { it.id == "SOLANA" }
            val publicKey = wallet.publicKey
            val cached = localWallets[publicKey]
            if (cached != null) {
                syncSolanaAccount(wallet, cached.account, existingAccounts, wallets, exchange)
            } else {
                // Wallets without a local entry are registered remotely first
                val service = authenticatedRequestService as AuthenticatedRequestServiceImpl
                val token: ih9 = service.tokenManager().validToken()
                val request = CreateWalletRequest(service, publicKey)
                val retried: tg9 = RxHelpers.flatMap(token, RequestWrapper(request, 0), "flatMap(...)")
                    .retryOnceIf(RequestErrorHandlers.isRetryable)
                val created: fh9 = RxHelpers.doOnError(
                    retried,
                    RxHelpers.errorConsumer(RequestErrorHandlers.onError, retried),
                    "doOnError(...)"
                )
                val stored = fh9(created, CallbackWrapper(WalletCallback(8, this, wallet), 4), 2)
                ih9(
                    stored,
                    FunctionWrapper(WalletSyncFunction(this, wallet, existingAccounts, wallets, exchange, 0), 9),
                    0
                )
            }
        }
        return nl3(tg9.g(results))
    }

    fun syncSolanaAccount(
        wallet: Wallet,
        account: WalletAccount,
        existingAccounts: List<*>,
        wallets: List<*>,
        exchange: Exchange
    ): ih9 {
        val xid = account.xid
        val dao = localAccountDao as LocalAccountDaoImpl
        val database: RoomDatabase = dao.database
        // This lookup finds the local row for the account's xid, and only this lookup gets the
        // e(ss8.c) call. mt1 joins it with the QueryCallable path before WalletAccountMapper turns
        // the result into the final value.
        val stored: w46 = RxRoom.createMaybe(database, true, false, AccountIdLambda(xid, 9)).e(ss8.c)
        val query: tg9 = RxRoom.createSingle(database, true, false, QueryCallable(21))
        val inserted = ih9(query, FunctionWrapper(WalletSyncFunction(existingAccounts, wallets, xid, wallet, this), 19), 1)
        val local = mt1(2, stored, inserted)
        return ih9(local, FunctionWrapper(WalletAccountMapper(this, account, wallet, exchange, 0), 17), 1)
    }

    override fun observeAccount(xid: UUID): j46 {
        // Only successful emissions of the combined account list are kept, and AccountIdLambda
        // then selects the entry matching xid.
        val accounts: tg9 = observeAccounts().singleSuccess()
        return j46(2, accounts, MapperWrapper(AccountIdLambda(xid, 2), 28))
    }

    override fun observeExchangeAccounts(exchangeId: String, uuid: UUID?): it6 {
        // A new SelectionHolder is created on each call, so separate callers never share selection
        // state inside ExchangeAccountsCombiner.
        val selection = SelectionHolder(0)
        val events: at6 = accountEvents.B(NIL_UUID)
        val combined: at6 = at6.j(events, observeAccounts(), ExchangeAccountsCombiner(uuid, selection, exchangeId))
        val mapped = su6(combined, TransformWrapper(AccountListTransform.INSTANCE, 0), 5)
        return it6(mapped, kkb.a, to4.f, 1)
    }

    override fun observeAccounts(): it6 {
        // Each call builds a new chain over the same two streams, which are created once per
        // repository.
        val combined: at6 = at6.j(storedAccounts, walletAccounts, AccountsCombiner(6))
        return it6(combined, kkb.a, to4.f, 1)
    }

    override fun observeAccountsByExchange(exchangeId: String): su6 {
        val accounts = observeAccounts()
        return su6(accounts, MapperWrapper(ExchangeFilter(exchangeId, 0), 27), 3)
    }

    override fun observeSolanaAccounts(): su6 {
        val accounts = observeAccounts()
        return su6(accounts, MapperWrapper(AccountListMapper(27), 26), 3)
    }

    override fun removeExchangeAccount(exchangeId: String, xid: UUID): is1 {
        // iu6 takes the first successful emission of this exchange's accounts.
        // AccountUpdateFunction variant 0 then receives the xid and exchangeId; renameAccount uses
        // variant 1 of the same class with a name instead.
        val accounts: vt6 = observeAccountsByExchange(exchangeId).E(ss8.b)
        val successful: at6 = accounts.success()
        val first = iu6(successful)
        return is1(4, first, FunctionWrapper(AccountUpdateFunction(this, xid, exchangeId, 0), 0))
    }

    override fun renameAccount(name: String, xid: UUID): at1 {
        // g() reduces the account stream to one value, so the update acts on the account as it is
        // at subscription time rather than on later changes.
        val account: mt1 = observeAccount(xid).g()
        val update = is1(7, account, FunctionWrapper(AccountUpdateFunction(this, xid, name, 1), 11))
        return is1(update).j(ss8.c)
    }

    override fun changeAccountColor(xid: UUID, color: Color?): at1 {
        val account: mt1 = observeAccount(xid).g()
        val update = is1(7, account, FunctionWrapper(ColorUpdateFunction(this, xid, color, 1), 10))
        return is1(update).j(ss8.c)
    }

    override fun clearAccountPin(xid: UUID): os1 {
        // AccountAction variant 0 is used here. removeAccount builds its local removal with
        // variant 1 of the same class, and unlike that path, no j(ss8.c) call is applied here.
        return os1(AccountAction(this, xid, 0), 4)
    }

    companion object {
        @JvmField
        val NIL_UUID = UUID(0L, 0L)

        @JvmStatic
        fun toAccountEntity(accountRecord: AccountRecord): AccountEntity {
            return AccountEntity(
                accountRecord.xid,
                accountRecord.exchangeId,
                accountRecord.name,
                accountRecord.color,
                accountRecord.position,
                accountRecord.type.raw,
                accountRecord.pinned,
                accountRecord.hidden,
                accountRecord.createdAt,
                accountRecord.tags.toList(),
                accountRecord.walletAddress,
                accountRecord.walletProvider
            )
        }
    }
}
