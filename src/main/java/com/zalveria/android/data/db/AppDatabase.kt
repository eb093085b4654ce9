/*
 * Declares the Room database schema and its access points. The @Database annotation lists
 * seventeen entity classes as schema version 19, @TypeConverters registers Converters for column
 * types Room cannot store directly, and each abstract method exposes one DAO. AppDatabase_Impl
 * supplies the method bodies: it builds each DAO on first request and returns that same instance
 * afterwards.
 */
package com.zalveria.android.data.db

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zalveria.android.feature.account.core.data.model.AccountEntity
import com.zalveria.android.feature.account.core.data.model.AccountPinEntity
import com.zalveria.android.feature.account.core.data.model.BalanceEntity
import com.zalveria.android.feature.account.core.data.model.LocalAccountEntity
import com.zalveria.android.feature.account.core.data.model.UnsettledEntity
import com.zalveria.android.feature.account.core.data.model.WalletBalanceEntity
import com.zalveria.android.feature.account.core.data.model.WalletEntity
import com.zalveria.android.feature.order.list.data.model.AlertToOrderEntity
import com.zalveria.android.feature.order.list.data.model.OrderEntity
import com.zalveria.android.feature.position.data.model.FundingEntity
import com.zalveria.android.feature.position.data.model.PositionEntity
import com.zalveria.android.feature.trade.list.data.model.TradeEntity
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionEntity
import com.zalveria.android.feature.wallet.transaction.data.model.TransferEntity
import unnamed.AccountDao
import unnamed.AccountPinDao
import unnamed.AlertDao
import unnamed.AlertEntity
import unnamed.AlertToOrderDao
import unnamed.BalanceDao
import unnamed.Converters
import unnamed.InstrumentDao
import unnamed.InstrumentEntity
import unnamed.InstrumentOhlvEntity
import unnamed.LocalAccountDao
import unnamed.OrderDao
import unnamed.OrderDaoRef
import unnamed.PlaceholderMarker
import unnamed.PositionDao
import unnamed.SomeRepository
import unnamed.UnsettledDao
import unnamed.WalletBalanceDao
import unnamed.WalletDao
import unnamed.WalletRowDao
import unnamed.WalletTransactionDao

/**
 * Room checks an existing database file against this entity set and version when opening it.
 * Editing an entity without raising the version, or raising it without a migration path, makes
 * opening fail unless the builder permits a destructive fallback.
 */
@StabilityInferred(parameters = 0)
@Database(
    entities = [
        AccountEntity::class,
        AccountPinEntity::class,
        AlertEntity::class,
        AlertToOrderEntity::class,
        BalanceEntity::class,
        LocalAccountEntity::class,
        FundingEntity::class,
        InstrumentEntity::class,
        InstrumentOhlvEntity::class,
        OrderEntity::class,
        PositionEntity::class,
        TradeEntity::class,
        TransactionEntity::class,
        TransferEntity::class,
        WalletEntity::class,
        WalletBalanceEntity::class,
        UnsettledEntity::class
    ],
    version = 19
)

/**
 * Applies to every entity and DAO of this database, so any listed entity may use a column type
 * that Converters translates.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each accessor's return type is the DAO interface callers receive. The object behind it is
     * whatever AppDatabase_Impl builds for the method of the same name.
     */
    abstract fun accountDao(): AccountDao
    abstract fun accountPinDao(): AccountPinDao
    abstract fun alertDao(): AlertDao
    abstract fun alertToOrderDao(): AlertToOrderDao
    abstract fun balanceDao(): BalanceDao
    abstract fun localAccountDao(): LocalAccountDao
    abstract fun fundingDao(): InstrumentDao
    abstract fun instrumentDao(): SomeRepository
    abstract fun orderDao(): OrderDao
    abstract fun positionDao(): OrderDaoRef
    abstract fun tradeDao(): PositionDao
    abstract fun transactionDao(): PlaceholderMarker
    abstract fun transferDao(): WalletTransactionDao
    abstract fun walletDao(): WalletRowDao
    abstract fun walletBalanceDao(): UnsettledDao
    abstract fun unsettledDao(): WalletBalanceDao
    abstract fun ledgerDao(): WalletDao
}
