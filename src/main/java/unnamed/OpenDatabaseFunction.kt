/*
 * Each invocation fetches the helper's writable database and wraps it with the stored table name
 * and version.
 */
package unnamed

class OpenDatabaseFunction(
    private val tableName: String,
    private val openHelper: Database2,
    private val version: Int
) : () -> OpenedDatabase {
    override fun invoke(): OpenedDatabase {
        return OpenedDatabase(
            tableName = tableName,
            database = openHelper.writableDatabase,
            version = version
        )
    }
}
