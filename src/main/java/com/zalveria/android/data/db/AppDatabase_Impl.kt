/*
 * Gives AppDatabase its concrete behaviour for Room's runtime. Each DAO is created lazily with
 * this database as its argument. One list of seventeen table names drives both clearing and change
 * tracking, and an AppDatabaseOpenDelegate is handed over for opening connections.
 * Auto-migrations, auto-migration spec classes and per-DAO type converters are all reported as
 * empty. No DAO is built during database creation; each one appears on its accessor's first call
 * and is reused after that.
 */
package com.zalveria.android.data.db

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import java.util.LinkedHashMap
import kotlin.reflect.KClass
import unnamed.AccountDao
import unnamed.TickerListRoomDao_Impl
import unnamed.AccountPinDao
import unnamed.AccountPinDaoImpl
import unnamed.AlertDao
import unnamed.AlertDaoImpl
import unnamed.AlertToOrderDao
import unnamed.AlertToOrderDaoImpl
import unnamed.AppDatabaseOpenDelegate
import unnamed.BalanceDao
import unnamed.RoomInsertionDao
import unnamed.InstrumentDao
import unnamed.InstrumentDao_Impl
import unnamed.LocalAccountDao
import unnamed.LocalAccountDao_Impl
import unnamed.OrderDao
import unnamed.OrderDaoRef
import unnamed.RoomDao
import unnamed.OrderDao_Impl
import unnamed.PlaceholderMarker
import unnamed.DatabaseHolder
import unnamed.PositionDao
import unnamed.ParameterDaoImpl
import unnamed.SomeRepository
import unnamed.ParameterStoreHolder
import unnamed.UnsettledDao
import unnamed.UnsettledDao_Impl
import unnamed.WalletBalanceDao
import unnamed.WalletBalanceDao_Impl
import unnamed.WalletDao
import unnamed.WalletDao_Impl
import unnamed.WalletRowDao
import unnamed.WalletRowDao_Impl
import unnamed.WalletTransactionDao
import unnamed.RoomDaoImpl

@StabilityInferred(parameters = 0)
class AppDatabase_Impl : AppDatabase() {

    /**
     * Kotlin's lazy uses synchronized initialization by default. Even when two threads ask at
     * once, only one TickerListRoomDao_Impl is built and both threads get it. Every field below
     * follows the same pattern.
     */
    private val accountDao = lazy { TickerListRoomDao_Impl(this) }

    private val accountPinDao = lazy { AccountPinDaoImpl(this) }

    private val alertDao = lazy { AlertDaoImpl(this) }

    private val alertToOrderDao = lazy { AlertToOrderDaoImpl(this) }

    /**
     * Each lazy holds its own DAO, so building one never builds another.
     */
    private val balanceDao = lazy { RoomInsertionDao(this) }

    private val orderDao = lazy { OrderDao_Impl(this) }

    private val localAccountDao = lazy { LocalAccountDao_Impl(this) }

    private val fundingDao = lazy { InstrumentDao_Impl(this) }

    private val instrumentDao = lazy { ParameterStoreHolder(this) }

    private val positionDao = lazy { RoomDao(this) }

    private val tradeDao = lazy { ParameterDaoImpl(this) }

    private val transactionDao = lazy { DatabaseHolder(this) }

    private val transferDao = lazy { RoomDaoImpl(this) }

    private val walletDao = lazy { WalletRowDao_Impl(this) }

    private val ledgerDao = lazy { WalletDao_Impl(this) }

    private val unsettledDao = lazy { WalletBalanceDao_Impl(this) }

    private val walletBalanceDao = lazy { UnsettledDao_Impl(this) }

    /**
     * Deletes every row of the listed tables in one call, and the boolean tells Room the schema
     * has foreign keys. A table missing from this list would keep its rows, so the list must name
     * every entity table.
     */
    override fun clearAllTables() {
        performClear(true,
            "accounts",
            "account_pin",
            "alerts",
            "alerts_to_orders",
            "balances",
            "local_accounts",
            "fundings",
            "instruments",
            "instrumentOhlvs",
            "orders",
            "positions",
            "trades",
            "wallet_transactions",
            "wallet_transaction_transfers",
            "wallets",
            "wallet_balances",
            "unsettled_balances")
    }

    /**
     * No auto-migrations exist, so the spec map passed in goes unused.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf<Migration>()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // The empty maps mean no shadow tables or views are declared. Only writes to the listed
        // tables are tracked for observers.
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = mutableMapOf<String, MutableSet<String>>()
        // The seventeen names here repeat the clearAllTables list in the same order, so adding an
        // entity means adding its table to both.
        return InvalidationTracker(this,
            shadowTablesMap,
            viewTables,
            "accounts",
            "account_pin",
            "alerts",
            "alerts_to_orders",
            "balances",
            "local_accounts",
            "fundings",
            "instruments",
            "instrumentOhlvs",
            "orders",
            "positions",
            "trades",
            "wallet_transactions",
            "wallet_transaction_transfers",
            "wallets",
            "wallet_balances",
            "unsettled_balances")
    }

    /** Lets [AppDatabaseOpenDelegate] start Room's change tracking when a connection opens. */
    internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * Passing this lets the delegate call back into initInvalidationTracker and other members of
     * this database.
     */
    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        return AppDatabaseOpenDelegate(this)
    }

    /**
     * Reading value triggers construction on the first call only.
     */
    override fun accountDao(): AccountDao = accountDao.value

    override fun accountPinDao(): AccountPinDao = accountPinDao.value

    override fun alertDao(): AlertDao = alertDao.value

    /**
     * Empty, matching the empty auto-migration list above.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf<KClass<out AutoMigrationSpec>>()
    }

    /**
     * Room uses this map to know which provided converter instances each DAO requires. Each of the
     * seventeen DAO interfaces maps to an empty list, so none of them needs one.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        typeConvertersMap.put(AccountDao::class,
            emptyList(),
            )
        typeConvertersMap.put(AccountPinDao::class,
            emptyList(),
            )
        typeConvertersMap.put(AlertDao::class,
            emptyList(),
            )
        typeConvertersMap.put(AlertToOrderDao::class,
            emptyList(),
            )
        typeConvertersMap.put(BalanceDao::class,
            emptyList(),
            )
        typeConvertersMap.put(OrderDao::class,
            emptyList(),
            )
        typeConvertersMap.put(LocalAccountDao::class,
            emptyList(),
            )
        typeConvertersMap.put(InstrumentDao::class,
            emptyList(),
            )
        typeConvertersMap.put(SomeRepository::class,
            emptyList(),
            )
        typeConvertersMap.put(OrderDaoRef::class,
            emptyList(),
            )
        typeConvertersMap.put(PositionDao::class,
            emptyList(),
            )
        typeConvertersMap.put(PlaceholderMarker::class,
            emptyList(),
            )
        typeConvertersMap.put(WalletTransactionDao::class,
            emptyList(),
            )
        typeConvertersMap.put(WalletRowDao::class,
            emptyList(),
            )
        typeConvertersMap.put(WalletDao::class,
            emptyList(),
            )
        typeConvertersMap.put(WalletBalanceDao::class,
            emptyList(),
            )
        typeConvertersMap.put(UnsettledDao::class,
            emptyList(),
            )
        return typeConvertersMap
    }

    override fun alertToOrderDao(): AlertToOrderDao = alertToOrderDao.value

    override fun balanceDao(): BalanceDao = balanceDao.value

    override fun localAccountDao(): LocalAccountDao = localAccountDao.value

    override fun fundingDao(): InstrumentDao = fundingDao.value

    override fun instrumentDao(): SomeRepository = instrumentDao.value

    override fun orderDao(): OrderDao = orderDao.value

    override fun positionDao(): OrderDaoRef = positionDao.value

    override fun tradeDao(): PositionDao = tradeDao.value

    override fun transactionDao(): PlaceholderMarker = transactionDao.value

    override fun transferDao(): WalletTransactionDao = transferDao.value

    override fun walletDao(): WalletRowDao = walletDao.value

    override fun walletBalanceDao(): UnsettledDao = walletBalanceDao.value

    override fun unsettledDao(): WalletBalanceDao = unsettledDao.value

    /**
     * Like every accessor here, this returns its field's cached DAO, so repeated calls give one
     * object for the life of this database instance.
     */
    override fun ledgerDao(): WalletDao = ledgerDao.value
}
