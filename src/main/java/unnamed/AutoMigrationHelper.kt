package unnamed

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.driver.SupportSQLiteConnection

object AutoMigrationHelper {

    /**
     * Invokes [AutoMigrationSpec.onPostMigrate] with the wrapped database when the
     * connection is a [SupportSQLiteConnection]; other connections are ignored.
     */
    @JvmStatic
    fun postMigrate(
        spec: AutoMigrationSpec,
        connection: SQLiteConnection
    ) {
        // For any other connection type, onPostMigrate is never called.
        if (connection is SupportSQLiteConnection) {
            spec.onPostMigrate(connection.db)
        }
    }

    /**
     * Default post-migration callback for a [SupportSQLiteDatabase]; does nothing.
     */
    @JvmStatic
    fun postMigrateLegacy(
        spec: AutoMigrationSpec,
        db: SupportSQLiteDatabase
    ) {
    }
}
