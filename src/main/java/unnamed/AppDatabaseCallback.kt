/*
 * Connects a schema object to the SQLite open helper, which gets its version from the schema and
 * delegates creation and upgrades to it through a Database2 wrapper.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class AppDatabaseCallback(
    val schema: DatabaseSchema,
    vararg val callbacks: SchemaMigration
) : SupportSQLiteOpenHelper.Callback(
    run {
        /**
         * The helper only accepts an Int version, so a larger one throws IllegalStateException
         * before the helper is built.
         */
        check(schema.version <= Int.MAX_VALUE) {
            "Schema version is larger than Int.MAX_VALUE: ${schema.version}."
        }
        schema.version.toInt()
    }
) {
    override fun onCreate(db: SupportSQLiteDatabase) {
        schema.create(Database2(db))
    }

    override fun onUpgrade(
        db: SupportSQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    ) {
        schema.migrate(
            Database2(db),
            oldVersion,
            newVersion,
            *callbacks
        )
    }
}
