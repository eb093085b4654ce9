/*
 * Room migration that drops the solana_wallet_adapter_connections table; the companion instance
 * covers version 18 to 19.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration18To19(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF EXISTS keeps the migration from failing when the table is absent.
        db.execSQL("DROP TABLE IF EXISTS solana_wallet_adapter_connections")
    }

    companion object {
        val MIGRATION_18_19 = Migration18To19(18, 19)
    }
}
