/*
 * Adapts a SupportSQLiteStatement to SqlStatement for writes. Callers bind values by zero-based
 * index, execute returns the number of rows affected, and close releases the statement. Row
 * mapping is not supported and throws.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteStatement

class SqliteStatementBinder(private val statement: SupportSQLiteStatement) : SqlStatement {
    override fun execute(): Long {
        return statement.executeUpdateDelete().toLong()
    }

    override fun close() {
        statement.close()
    }

    override fun bindLong(index: Int, value: Long?) {
        // Callers count from 0 but SQLite placeholders count from 1, so index 0 binds the first ?.
        val targetIndex = index + 1
        return if (value == null) {
            statement.bindNull(targetIndex)
        } else {
            statement.bindLong(targetIndex, value)
        }
    }

    override fun bindString(index: Int, value: String?) {
        val targetIndex = index + 1
        return if (value == null) {
            statement.bindNull(targetIndex)
        } else {
            statement.bindString(targetIndex, value)
        }
    }

    override fun bindBoolean(index: Int, value: Boolean?) {
        val targetIndex = index + 1
        return if (value == null) {
            statement.bindNull(targetIndex)
        } else {
            // A Boolean is stored as 1 or 0, while null binds SQL NULL rather than false.
            statement.bindLong(index + 1, if (value) 1L else 0L)
        }
    }

    override fun <T> mapRows(mapper: (CursorScope) -> T): T {
        throw UnsupportedOperationException()
    }
}
