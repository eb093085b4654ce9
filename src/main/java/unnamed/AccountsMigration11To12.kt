/*
 * Room migration from schema 11 to 12 that drops the accounts table and recreates it with the
 * version-12 columns, keyed by xid.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AccountsMigration11To12(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rows are not copied across, so every stored account is lost when this upgrade runs.
        database.execSQL("DROP TABLE `accounts`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`xid` TEXT NOT NULL, `name` TEXT NOT NULL, `exchangeId` TEXT NOT NULL, `exchangeName` TEXT NOT NULL, `keys` TEXT NOT NULL, `tradingFeatures` TEXT NOT NULL, `pinned` INTEGER NOT NULL, `color` TEXT, `type` TEXT NOT NULL, `operationalExchanges` TEXT NOT NULL, PRIMARY KEY(`xid`))")
    }

    companion object {
        @JvmField
        val MIGRATION_11_12 = AccountsMigration11To12(11, 12)
    }
}
