/*
 * Bundles many unrelated one-argument operations into a single function type; the integer given at
 * construction picks one, and invoke runs it. The argument is cast to whatever type the chosen
 * case expects, so a value of the wrong type raises ClassCastException before any work happens.
 * The cases cover event and pair filters, raw SQLite deletes and reads on the accounts and
 * account_pin tables, Koin module registration for account features, mapping stored account
 * entities into Account models, and picking accounts from Resource-wrapped lists. Case 25 chains
 * into a new instance with case 28, so the grouping logic runs as the transform given to mapData;
 * an instance holds no state beyond its index.
 */
package unnamed

import androidx.compose.material3.internal.a
import androidx.compose.material3.internal.c
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.Lifecycle
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zalveria.android.feature.account.core.data.BalanceStorage
import com.zalveria.android.feature.account.core.data.CollapsedWalletsStorage
import com.zalveria.android.feature.account.core.data.WalletSelectionStorage
import com.zalveria.android.feature.account.core.data.model.AccountEntity
import com.zalveria.android.feature.account.core.data.model.AccountPinEntity
import com.zalveria.android.feature.account.details.data.AccountDetailsStorage
import com.zalveria.android.feature.account.details.data.FrequentlyUsedInstrumentsRepositoryImpl
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.mapData
import com.zalveria.android.model.entities.ExchangeTradingFeatures
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ExchangeType
import com.zalveria.android.util.toOptional
import java.util.UUID
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * Shared function object; [caseIndex] selects which lambda body runs.
 */
class DispatchLambda2(val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Creating an instance from a data source always selects case 26, the entity-to-Account
     * mapper; the source itself is not stored.
     */
    constructor(source: AccountLocalDataSource) : this(26)

    /**
     * Each branch returns its own result type, from Unit to lists, pairs or Resource values, so
     * callers must know which case they built and cast the result to match.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            // Cases 0 to 3 only check the argument's type and discard it, returning Unit; a value
            // of another type fails the cast.
            0 -> {
                o as Throwable
                return Unit
            }
            1 -> {
                o as Boolean
                return Unit
            }
            2 -> {
                o as Throwable
                return Unit
            }
            3 -> {
                o as Boolean
                return Unit
            }
            // Returns false for every throwable, whatever its kind or message.
            4 -> {
                o as Throwable
                return false
            }
            // Keeps only events that carry a client id.
            5 -> {
                val event = o as ClientEvent
                return event.clientId != null
            }
            // True when the pair's second element is present, which is the condition case 7 relies
            // on.
            6 -> {
                val pair = o as Pair<*, *>
                return pair.second != null
            }
            // Unwraps the pair into an event and a non-null details value; the !! throws
            // NullPointerException if the second element is null, so input must already have
            // passed a non-null check such as case 6.
            7 -> {
                val pair = o as Pair<*, *>
                val event = pair.component1() as ClientEvent
                val details = pair.component2() as ClientEventDetails?
                return Pair(event, details!!)
            }
            8 -> return c(o as Lifecycle.Event)
            9 -> return c(o as SemanticsPropertyReceiver)
            10 -> return a(o as SemanticsPropertyReceiver)
            // Removes only rows whose isLocal column is 0, leaving locally created accounts; step
            // runs the delete once, and finally closes the statement even if the delete throws.
            11 -> {
                val connection = o as SQLiteConnection
                val statement: SQLiteStatement = connection.prepare("DELETE FROM accounts where `isLocal` == 0")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            // Clears the whole accounts table, local rows included, with the same close-in-finally
            // handling as case 11.
            12 -> {
                val connection = o as SQLiteConnection
                val statement: SQLiteStatement = connection.prepare("DELETE FROM accounts")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            // Registers the account details bindings in the Koin module at the root scope with no
            // named qualifier and no secondary types; Factory kinds build a fresh instance on each
            // request, while the Singleton kind for AccountDetailsStorage is created once and
            // shared.
            13 -> {
                val module = o as Module
                val rootQualifier = ScopeRegistryHolder.rootScopeQualifier
                val factoryKind = Kind.Factory
                val reflection = KClassFactories.instance
                module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(AccountDetailsInteractor::class.java), null, DefinitionLambda(0), factoryKind, emptyList())))
                module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(AccountDetailsMapper::class.java), null, DefinitionLambda(1), factoryKind, emptyList())))
                module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(AccountDetailsFormatter::class.java), null, DefinitionLambda(2), factoryKind, emptyList())))
                val singletonKind = Kind.Singleton
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(AccountDetailsStorage::class.java), null, DefinitionLambda(3), singletonKind, emptyList())))
                module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(FrequentlyUsedInstrumentsRepositoryImpl::class.java), null, DefinitionLambda(4), factoryKind, emptyList())))
                return Unit
            }
            // Cases 14 and 15 build the same state with the flag false; case 16 differs only by
            // setting it to true.
            14 -> return AccountKeysState(o as Map<*, *>, false)
            15 -> return AccountKeysState(o as Map<*, *>, false)
            16 -> return AccountKeysState(o as Map<*, *>, true)
            // True for list items that have no error.
            17 -> return (o as AccountListItem).error == null
            // Cases 18 to 20 are selectors that each return one field of an item.
            18 -> return (o as AccountListItem).title
            19 -> return (o as AccountListItem).subtitle
            20 -> return (o as AccountListItem).id
            // Registers the accounts screen bindings, all as factories, so each request yields a
            // new instance.
            21 -> {
                val module = o as Module
                val rootQualifier = ScopeRegistryHolder.rootScopeQualifier
                val factoryKind = Kind.Factory
                val reflection = KClassFactories.instance
                module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(AccountsInteractor::class.java), null, DefinitionLambda(5), factoryKind, emptyList())))
                module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(AccountsMapper::class.java), null, DefinitionLambda(6), factoryKind, emptyList())))
                module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(AccountsFormatter::class.java), null, DefinitionLambda(7), factoryKind, emptyList())))
                return Unit
            }
            // Reads the summary value when a summary exists and wraps the result, null included,
            // with toOptional, so a portfolio without a summary still yields a value instead of
            // throwing.
            22 -> {
                val portfolio = o as Portfolio
                val summary = portfolio.summary
                return (if (summary != null) summary.value else null).toOptional()
            }
            // Registers the account data layer; only AccountsDataMapper is a factory, and every
            // other binding here is a singleton shared by the whole container.
            23 -> {
                val module = o as Module
                val rootQualifier = ScopeRegistryHolder.rootScopeQualifier
                val factoryKind = Kind.Factory
                val reflection = KClassFactories.instance
                // The DefinitionLambda indices do not follow registration order: the mapper uses
                // 18 and TransferRepository uses 8, so each type is tied to its index, not to its
                // position in this list.
                module.register(FactoryInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(AccountsDataMapper::class.java), null, DefinitionLambda(18), factoryKind, emptyList())))
                val singletonKind = Kind.Singleton
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(PortfolioRepository::class.java), null, DefinitionLambda(9), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(AccountRepository::class.java), null, DefinitionLambda(10), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(ExchangeRepository::class.java), null, DefinitionLambda(11), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(PinnedAccountsRepository::class.java), null, DefinitionLambda(12), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(BalanceRepository::class.java), null, DefinitionLambda(13), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(BalanceSyncService::class.java), null, DefinitionLambda(14), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(BalanceCache::class.java), null, DefinitionLambda(15), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(WalletSelectionStorage::class.java), null, DefinitionLambda(16), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(CollapsedWalletsStorage::class.java), null, DefinitionLambda(17), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(BalanceStorage::class.java), null, DefinitionLambda(19), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(AccountSyncService::class.java), null, DefinitionLambda(20), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(AccountColorRepository::class.java), null, DefinitionLambda(21), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(AccountSelectionRepository::class.java), null, DefinitionLambda(22), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(BalanceHistoryRepository::class.java), null, DefinitionLambda(23), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(LocalWalletRepository::class.java), null, DefinitionLambda(24), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(WalletRepository::class.java), null, DefinitionLambda(25), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(WalletConnectionRepository::class.java), null, DefinitionLambda(26), singletonKind, emptyList())))
                module.register(SingleInstanceFactory(BeanDefinition(rootQualifier, reflection.getOrCreateKotlinClass(TransferRepository::class.java), null, DefinitionLambda(8), singletonKind, emptyList())))
                return Unit
            }
            // Reads every account_pin row into AccountPinEntity objects; column indices are
            // resolved once before the loop, and getColumnIndexOrThrow fails if either column is
            // missing.
            24 -> {
                val connection = o as SQLiteConnection
                val statement: SQLiteStatement = connection.prepare("SELECT * FROM account_pin")
                val list: ArrayList<AccountPinEntity>
                try {
                    val xidIndex = getColumnIndexOrThrow(statement, "xid")
                    val exchangeIdIndex = getColumnIndexOrThrow(statement, "exchangeId")
                    list = ArrayList()
                    while (statement.step()) {
                        // A NULL xid becomes null and is rejected just below with
                        // IllegalStateException; text that is not a valid UUID makes
                        // UUID.fromString throw IllegalArgumentException instead.
                        val xidText = if (statement.isNull(xidIndex)) null else statement.getText(xidIndex)
                        val uuid = if (xidText != null) UUID.fromString(xidText) else null
                        if (uuid == null) {
                            throw IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        }
                        val exchangeId = statement.getText(exchangeIdIndex)
                        // Rows are appended in the order the query returns them.
                        list.add(AccountPinEntity(uuid, exchangeId))
                    }
                } finally {
                    // The statement is closed on normal exit and on any exception above, so a bad
                    // row does not leave it open; in that case no list is returned.
                    statement.close()
                }
                return list
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val accountsRes = o as Resource<Any?>
                // Hands the resource to mapData with a case-28 instance as the transform, which
                // reduces the account list to one account per exchange.
                return accountsRes.mapData(DispatchLambda2(28))
            }
            // Copies each AccountEntity field into an Account in the same order; the result list
            // is sized to the input count up front, and any element that is not an AccountEntity
            // fails the cast.
            26 -> {
                val entities = o as List<*>
                val accounts = ArrayList<Account>(entities.size)
                for (item in entities) {
                    val entity = item as AccountEntity
                    val xid: UUID = entity.xid
                    val name: String = entity.name
                    val exchangeId: String = entity.exchangeId
                    val exchangeName: String = entity.exchangeName
                    val type: ExchangeType = entity.type
                    // Converts the stored operational exchanges to a set, dropping duplicates; for
                    // example a list of three names with one repeated yields a set of two.
                    val operationalExchanges = entity.operationalExchanges.toSet()
                    val tradingFeatures: List<String> = entity.tradingFeatures
                    val features = ExchangeTradingFeatures(tradingFeatures)
                    val keys: Map<String, String> = entity.keys
                    val pinned: Boolean = entity.pinned
                    val color: Color = entity.color
                    val local: Boolean = entity.isLocal
                    val walletProvider: WalletProvider = entity.walletProvider
                    accounts.add(
                        Account(xid, name, exchangeId, exchangeName, type, operationalExchanges, features, keys, pinned, color,
                            local, walletProvider)
                    )
                }
                return accounts
            }
            // Finds the first local-wallet account that supports SOLANA, then rebuilds the
            // resource around it: Loading and Success keep their state only when such an account
            // exists and otherwise become None, Failure keeps its throwable even if the data held
            // a match, and None stays None.
            27 -> {
                val resource = o as Resource<*>
                // When data is null, the safe call below yields null and no account is found.
                val data = resource.data as List<*>?
                // First local wallet account that operates on SOLANA
                val account = data?.firstOrNull {
                    val candidate = it as Account
                    candidate.supportsExchange("SOLANA") && candidate.walletProvider == WalletProvider.Local
                } as Account?
                return when (resource) {
                    is Loading -> if (account != null) Loading(account) else None
                    is Success -> if (account != null) Success(account) else None
                    is Failure -> Failure<Account>(resource.throwable)
                    None -> None
                }
            }
            // Groups accounts by exchangeId in a LinkedHashMap, so groups keep the order in which
            // each exchange first appears.
            28 -> {
                val accounts = o as List<*>
                val grouped = LinkedHashMap<Any?, Any?>()
                for (item in accounts) {
                    val exchangeId = (item as Account).exchangeId
                    // When an exchange id is seen for the first time, MapUtils.putNewList supplies
                    // the group the account is appended to; later accounts with that id reuse the
                    // same group.
                    val group = grouped[exchangeId] ?: MapUtils.putNewList(exchangeId, grouped)
                    @Suppress("UNCHECKED_CAST")
                    (group as MutableList<Any?>).add(item)
                }
                // One account per exchange: the pinned one, otherwise the first
                val result = ArrayList<Account>()
                for (entry in grouped.entries) {
                    val group = entry.value as List<*>
                    // Example: A(ex1, unpinned), B(ex2), C(ex1, pinned) gives the groups ex1=[A,
                    // C] and ex2=[B], and the result [C, B]; with two pinned accounts in one
                    // group, the earlier one wins.
                    var account = group.firstOrNull { (it as Account).pinned } as Account?
                    if (account == null) {
                        account = group.firstOrNull() as Account?
                    }
                    // Every group holds at least one account, so the fallback always finds one and
                    // each exchange appears exactly once in the result.
                    if (account != null) {
                        result.add(account)
                    }
                }
                return result
            }
            else -> {
                // Any index outside 0 to 28 requires a list argument, ignores its contents and
                // returns Success(Unit).
                o as List<*>
                return Success(Unit)
            }
        }
    }
}
