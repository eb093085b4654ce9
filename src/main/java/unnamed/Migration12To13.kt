/*
 * Upgrades the Room database from schema 12 to 13 by dropping and recreating the account and
 * balance tables and adding tables for local accounts, pins, unsettled balances, wallet
 * transactions and wallet adapter connections. The four dropped tables lose all their rows, so
 * their data must be fetched or rebuilt after the upgrade. Room checks the resulting schema
 * against the version 13 entities, so every column, type, nullability, key and index here must
 * match them exactly. MIGRATION_12_13 is the single instance handed to the database builder.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration12To13(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // DROP without IF EXISTS needs the table to exist at version 12; if it is absent, execSQL
        // throws and the migration fails.
        database.execSQL("DROP TABLE `accounts`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`xid` TEXT NOT NULL, `name` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `exchangeName` TEXT NOT NULL, `keys` TEXT NOT NULL, `tradingFeatures` TEXT NOT NULL, `pinned` INTEGER NOT NULL, `color` TEXT, `type` TEXT NOT NULL, `operationalExchanges` TEXT NOT NULL, `isLocal` INTEGER NOT NULL, `walletProvider` TEXT, PRIMARY KEY(`xid`))")

        // Balances are recreated after accounts because their xid references accounts, and
        // deleting an account cascades to its balance row.
        database.execSQL("DROP TABLE `balances`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `balances` (`xid` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `tradingFee` TEXT, `targetCurrency` TEXT, `updatedAtMillis` INTEGER NOT NULL, `total` TEXT, PRIMARY KEY(`xid`), FOREIGN KEY(`xid`) REFERENCES `accounts`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_balances_xid` ON `balances` (`xid`)")

        // Wallets hang off balances by xid, so the cascade continues from an account down to its
        // wallets.
        database.execSQL("DROP TABLE `wallets`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `wallets` (`xid` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT, `total` TEXT, PRIMARY KEY(`xid`, `id`), FOREIGN KEY(`xid`) REFERENCES `balances`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_wallets_xid` ON `wallets` (`xid`)")

        // The composite key (xid, walletId) points at one wallet, and deleting that wallet removes
        // its per-asset rows.
        database.execSQL("DROP TABLE `wallet_balances`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `wallet_balances` (`xid` TEXT NOT NULL, `walletId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `asset` TEXT NOT NULL, `description` TEXT NOT NULL, `total` TEXT, `available` TEXT, `frozen` TEXT, `loaned` TEXT, `borrowed` TEXT, `withdrawing` TEXT, `depositing` TEXT, `unsettled` TEXT, `targetTotal` TEXT, `targetAvailable` TEXT, `targetFrozen` TEXT, `targetLoaned` TEXT, `targetBorrowed` TEXT, `targetWithdrawing` TEXT, `targetDepositing` TEXT, `targetUnsettled` TEXT, PRIMARY KEY(`xid`, `walletId`, `assetId`), FOREIGN KEY(`xid`, `walletId`) REFERENCES `wallets`(`xid`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_wallet_balances_xid` ON `wallet_balances` (`xid`)")

        // These tables are new in 13, so IF NOT EXISTS only matters if a table is already present.
        database.execSQL("CREATE TABLE IF NOT EXISTS `local_accounts` (`xid` TEXT NOT NULL, `name` TEXT, `color` TEXT, PRIMARY KEY(`xid`))")
        // The primary key is exchangeId, so there is at most one pinned xid per exchange.
        database.execSQL("CREATE TABLE IF NOT EXISTS `account_pin` (`xid` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, PRIMARY KEY(`exchangeId`))")

        // Keyed by account, wallet, exchange and symbol; the rows depend on balances and are
        // removed with them.
        database.execSQL("CREATE TABLE IF NOT EXISTS `unsettled_balances` (`xid` TEXT NOT NULL, `walletId` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `symbolId` TEXT NOT NULL, `exchangeName` TEXT, `symbolTitle` TEXT NOT NULL, `symbolSubtitle` TEXT, `baseAsset` TEXT, `baseAmount` TEXT, `quoteAsset` TEXT, `quoteAmount` TEXT, PRIMARY KEY(`xid`, `walletId`, `exchangeId`, `symbolId`), FOREIGN KEY(`xid`) REFERENCES `balances`(`xid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_unsettled_balances_xid` ON `unsettled_balances` (`xid`)")

        // No foreign key to accounts here, so deleting an account leaves its transactions in
        // place.
        database.execSQL("CREATE TABLE IF NOT EXISTS `wallet_transactions` (`xid` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `type` TEXT, `time` INTEGER NOT NULL, `timeFormatted` TEXT NOT NULL, `status` TEXT, PRIMARY KEY(`xid`, `id`))")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_wallet_transactions_xid` ON `wallet_transactions` (`xid`)")

        // Transfers get an autoincrement id and cascade away when their parent transaction (xid,
        // txid) is deleted.
        database.execSQL("CREATE TABLE IF NOT EXISTS `wallet_transaction_transfers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `xid` TEXT NOT NULL, `txid` TEXT NOT NULL, `asset` TEXT NOT NULL, `amount` TEXT NOT NULL, `amountFormatted` TEXT NOT NULL, `from` TEXT, `to` TEXT, `type` TEXT, FOREIGN KEY(`xid`, `txid`) REFERENCES `wallet_transactions`(`xid`, `id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_wallet_transaction_transfers_xid` ON `wallet_transaction_transfers` (`xid`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_wallet_transaction_transfers_txid` ON `wallet_transaction_transfers` (`txid`)")

        // One row per publicKey, so a second connection for the same key conflicts with the first.
        database.execSQL("CREATE TABLE IF NOT EXISTS `solana_wallet_adapter_connections` (`appName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `authToken` TEXT NOT NULL, `publicKey` TEXT NOT NULL, `accountLabel` TEXT NOT NULL, `walletUriBase` TEXT, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`publicKey`))")
    }

    companion object {
        @JvmField
        internal val MIGRATION_12_13 = Migration12To13(12, 13)
    }
}
