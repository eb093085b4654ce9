/*
 * Moves the Room database schema from version 8 to 9. It adds the alerts_to_orders link table and
 * the orders and trades tables. It then drops and recreates alerts, positions, instruments,
 * accounts, balances and fundings, so rows in those six tables do not survive. Each account-owned
 * table gets an index on xid. The statements run in the order written.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The versions are passed in, but MIGRATION_8_9 fixes them at 8 and 9 to match what migrate
 * builds.
 */
class Migration8To9(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The composite primary key allows each order and alert pair only once, while one order
        // can link to many alerts and one alert to many orders.
        database.execSQL("CREATE TABLE IF NOT EXISTS `alerts_to_orders` (`orderId` TEXT NOT NULL, `alertId` TEXT NOT NULL, PRIMARY KEY(`orderId`, `alertId`))")
        // Rows are keyed by account xid plus a numeric id. With foreign keys enforced, deleting an
        // account cascades to its orders, and the same holds for trades, positions, balances and
        // fundings.
        database.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`xid` TEXT NOT NULL, `id` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `symbolId` TEXT NOT NULL, `exchangeName` TEXT NOT NULL, `symbolTitle` TEXT NOT NULL, `symbolSubtitle` TEXT, `type` TEXT, `typeName` TEXT, `side` TEXT, `sideName` TEXT, `leverage` TEXT, `leverageFormatted` TEXT, `status` TEXT, `price` TEXT, `priceAsset` TEXT, `pricePrecision` INTEGER, `priceFormatted` TEXT, `stopPrice` TEXT, `stopPriceFormatted` TEXT, `size` TEXT NOT NULL, `sizeAsset` TEXT NOT NULL, `sizePrecision` INTEGER, `sizeFormatted` TEXT NOT NULL, `total` TEXT, `totalName` TEXT, `totalAsset` TEXT, `totalPrecision` INTEGER, `totalFormatted` TEXT, `time` INTEGER NOT NULL, `timeFormatted` TEXT NOT NULL, `isXchange` INTEGER NOT NULL, PRIMARY KEY(`xid`, `id`), FOREIGN KEY(`xid`) REFERENCES `accounts`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The xid index serves lookups by account and the cascade deletes from accounts.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_orders_xid` ON `orders` (`xid`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `trades` (`xid` TEXT NOT NULL, `id` INTEGER NOT NULL, `tradeId` TEXT, `orderId` TEXT, `exchangeId` TEXT NOT NULL, `symbolId` TEXT NOT NULL, `exchangeName` TEXT NOT NULL, `symbolTitle` TEXT NOT NULL, `symbolSubtitle` TEXT, `type` TEXT, `typeName` TEXT, `side` TEXT, `sideName` TEXT, `price` TEXT NOT NULL, `priceAsset` TEXT NOT NULL, `pricePrecision` INTEGER NOT NULL, `priceFormatted` TEXT NOT NULL, `size` TEXT NOT NULL, `sizeAsset` TEXT NOT NULL, `sizePrecision` INTEGER NOT NULL, `sizeFormatted` TEXT NOT NULL, `total` TEXT NOT NULL, `totalName` TEXT, `totalAsset` TEXT NOT NULL, `totalPrecision` INTEGER NOT NULL, `totalFormatted` TEXT NOT NULL, `feeRate` TEXT, `feeCost` TEXT, `feeAsset` TEXT, `time` INTEGER NOT NULL, `timeFormatted` TEXT NOT NULL, PRIMARY KEY(`xid`, `id`), FOREIGN KEY(`xid`) REFERENCES `accounts`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_trades_xid` ON `trades` (`xid`)")
        // The DROP statements have no IF EXISTS, so if the table is missing, execSQL throws and
        // the migration fails. Each table is then created again in its version 9 shape.
        database.execSQL("DROP TABLE alerts")
        database.execSQL("CREATE TABLE IF NOT EXISTS `alerts` (`id` TEXT NOT NULL, `exchangeName` TEXT NOT NULL, `symbolTitle` TEXT NOT NULL, `symbolSubtitle` TEXT, `pricePrecision` INTEGER NOT NULL, `status` TEXT NOT NULL, `created` INTEGER NOT NULL, `executed` INTEGER, `expiration` INTEGER NOT NULL, `dateFormatted` TEXT, `note` TEXT, `color` TEXT, `conditionType` TEXT NOT NULL, `conditionValue` TEXT NOT NULL, `valueFormatted` TEXT NOT NULL, `continuous` INTEGER NOT NULL, `exchange` TEXT NOT NULL, `symbol` TEXT NOT NULL, PRIMARY KEY(`id`))")
        database.execSQL("DROP TABLE `positions`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `positions` (`xid` TEXT NOT NULL, `id` INTEGER NOT NULL, `positionId` TEXT, `exchangeName` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `symbolId` TEXT NOT NULL, `symbolTitle` TEXT NOT NULL, `symbolSubtitle` TEXT, `status` TEXT, `statusName` TEXT, `side` TEXT, `sideName` TEXT, `openTimestamp` INTEGER, `openTimeFormatted` TEXT, `closeTimestamp` INTEGER, `closeTimeFormatted` TEXT, `price` TEXT NOT NULL, `pricePrecision` INTEGER, `priceAsset` TEXT NOT NULL, `priceFormatted` TEXT NOT NULL, `closePrice` TEXT, `closePriceFormatted` TEXT, `size` TEXT NOT NULL, `sizePrecision` INTEGER, `sizeAsset` TEXT NOT NULL, `sizeFormatted` TEXT NOT NULL, `closeSize` TEXT, `closeSizeFormatted` TEXT, `leverage` TEXT NOT NULL, `leverageFormatted` TEXT NOT NULL, `takeProfit` TEXT, `takeProfitFormatted` TEXT, `stopLoss` TEXT, `stopLossFormatted` TEXT, `profitLoss` TEXT NOT NULL, `profitLossPrecision` INTEGER, `profitLossFormatted` TEXT NOT NULL, `profitLossName` TEXT, `profitLossAsset` TEXT NOT NULL, `outdated` INTEGER NOT NULL, `isXchange` INTEGER NOT NULL, PRIMARY KEY(`xid`, `id`), FOREIGN KEY(`xid`) REFERENCES `accounts`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_positions_xid` ON `positions` (`xid`)")
        database.execSQL("DROP TABLE instruments")
        // Instruments are keyed by exchange and symbol, with no link to accounts.
        database.execSQL("CREATE TABLE IF NOT EXISTS `instruments` (`symbolTitle` TEXT NOT NULL, `symbolSubtitle` TEXT, `exchangeName` TEXT NOT NULL, `firstCur` TEXT, `secondCur` TEXT, `txCur` TEXT, `firstCurName` TEXT, `secondCurName` TEXT, `pxIncrement` TEXT NOT NULL, `pxPrecision` INTEGER NOT NULL, `txPrecision` INTEGER NOT NULL, `roundLot` TEXT NOT NULL, `lotPrecision` INTEGER NOT NULL, `tradingStatus` INTEGER, `currentPrice` TEXT, `openPrice` TEXT, `highPrice` TEXT, `lowPrice` TEXT, `volume` TEXT, `bestAsk` TEXT, `bestBid` TEXT, `updated` INTEGER NOT NULL, `isLoadingInProgress` INTEGER NOT NULL, `walletIds` TEXT NOT NULL, `tradingFeatures` TEXT NOT NULL, `exchange` TEXT NOT NULL, `symbol` TEXT NOT NULL, PRIMARY KEY(`exchange`, `symbol`))")

        // Accounts are recreated after the child tables that reference them, because SQLite
        // accepts a foreign key to a table that does not exist yet.
        database.execSQL("DROP TABLE accounts")
        database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`xid` TEXT NOT NULL, `name` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `exchangeName` TEXT NOT NULL, `keys` TEXT NOT NULL, `tradingFeatures` TEXT NOT NULL, `pinned` INTEGER NOT NULL, `color` TEXT, PRIMARY KEY(`xid`))")

        database.execSQL("DROP TABLE balances")
        // Keyed by xid alone, so each account holds at most one balances row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `balances` (`xid` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `tradingFee` TEXT, `targetCurrency` TEXT, `updatedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`xid`), FOREIGN KEY(`xid`) REFERENCES `accounts`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_balances_xid` ON `balances` (`xid`)")

        database.execSQL("DROP TABLE fundings")
        // This seven-column primary key makes two rows count as duplicates only when account,
        // order, exchange, symbol, price, volume and side all match.
        database.execSQL("CREATE TABLE IF NOT EXISTS `fundings` (`xid` TEXT NOT NULL, `orderId` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `symbolId` TEXT NOT NULL, `exchangeName` TEXT NOT NULL, `symbolTitle` TEXT NOT NULL, `symbolSubtitle` TEXT, `time` INTEGER NOT NULL, `dateFormatted` TEXT NOT NULL, `volume` TEXT NOT NULL, `volumeFormatted` TEXT, `side` TEXT NOT NULL, `price` TEXT NOT NULL, `priceFormatted` TEXT, `profitLoss` TEXT, `profitLossFormatted` TEXT, `profitLossCurrency` TEXT, PRIMARY KEY(`xid`, `orderId`, `exchangeId`, `symbolId`, `price`, `volume`, `side`), FOREIGN KEY(`xid`) REFERENCES `accounts`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_fundings_xid` ON `fundings` (`xid`)")

    }

    companion object {
        /**
         * Exposes the instance as a static field for Java callers.
         */
        @JvmField
        val MIGRATION_8_9 = Migration8To9(8, 9)
    }
}
