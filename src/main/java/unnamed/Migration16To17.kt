/*
 * Room migration from schema 16 to 17 that rebuilds two wallet tables instead of altering them.
 * Each is dropped, recreated with its new columns, a composite primary key and a cascading foreign
 * key to wallets, then indexed on xid. All existing rows in both tables are discarded, so the data
 * must be refetched afterwards.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Versions are constructor parameters, but the shared instance fixes them at 16 and 17.
 */
class Migration16To17(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    companion object {
        /**
         * Exposed as a static field so Java callers can read it without the Companion accessor.
         */
        @JvmField
        val MIGRATION_16_17 = Migration16To17(16, 17)
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        // Without IF EXISTS this throws if the table is missing.
        db.execSQL("DROP TABLE `wallet_balances`")
        // Amounts are nullable TEXT columns, each mirrored by a target column; assetId is not in
        // the key, and deleting a wallet row with matching xid and id deletes its balances.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `wallet_balances` (" +
                    "`xid` TEXT NOT NULL, " +
                    "`walletId` TEXT NOT NULL, " +
                    "`assetId` TEXT NOT NULL, " +
                    "`balanceId` TEXT NOT NULL, " +
                    "`asset` TEXT NOT NULL, " +
                    "`description` TEXT NOT NULL, " +
                    "`closeable` INTEGER NOT NULL, " +
                    "`verification` TEXT, " +
                    "`total` TEXT, " +
                    "`available` TEXT, " +
                    "`frozen` TEXT, " +
                    "`loaned` TEXT, " +
                    "`borrowed` TEXT, " +
                    "`withdrawing` TEXT, " +
                    "`depositing` TEXT, " +
                    "`unsettled` TEXT, " +
                    "`targetTotal` TEXT, " +
                    "`targetAvailable` TEXT, " +
                    "`targetFrozen` TEXT, " +
                    "`targetLoaned` TEXT, " +
                    "`targetBorrowed` TEXT, " +
                    "`targetWithdrawing` TEXT, " +
                    "`targetDepositing` TEXT, " +
                    "`targetUnsettled` TEXT, " +
                    "PRIMARY KEY(`xid`, `walletId`, `balanceId`), " +
                    "FOREIGN KEY(`xid`, `walletId`) REFERENCES `wallets`(`xid`, `id`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE" +
                    " )"
        )
        // Index name and columns must match what the entity declares, or Room's schema check after
        // migration fails.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_wallet_balances_xid` ON `wallet_balances` (`xid`)")
        db.execSQL("DROP TABLE `unsettled_balances`")
        // The key spans exchangeId and symbolId, so one row exists per symbol per exchange per
        // wallet.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `unsettled_balances` (" +
                    "`xid` TEXT NOT NULL, " +
                    "`walletId` TEXT NOT NULL, " +
                    "`exchangeId` TEXT NOT NULL, " +
                    "`symbolId` TEXT NOT NULL, " +
                    "`exchangeName` TEXT, " +
                    "`symbolTitle` TEXT NOT NULL, " +
                    "`symbolSubtitle` TEXT, " +
                    "`baseAsset` TEXT, " +
                    "`baseAmount` TEXT, " +
                    "`quoteAsset` TEXT, " +
                    "`quoteAmount` TEXT, " +
                    "PRIMARY KEY(`xid`, `walletId`, `exchangeId`, `symbolId`), " +
                    "FOREIGN KEY(`xid`, `walletId`) REFERENCES `wallets`(`xid`, `id`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE" +
                    " )"
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_unsettled_balances_xid` ON `unsettled_balances` (`xid`)")
    }
}
