/*
 * Query that asks the SQL driver for the rowid of the last row inserted on the connection;
 * toString renders the file name and label joined by a colon.
 */
package unnamed

class ExpirationQueryLastInsertId(
    private val driver: SqlDriver,
    mapper: SwitchFunction
) : Query<Any?>(mapper) {
    private val queryId: Int = -1493166392
    private val fileName: String = "JsonRpcHistory.sq"
    private val label: String = "selectLastInsertedRowId"
    private val query: String = "SELECT last_insert_rowid()"

    override fun execute(mapper: (SqlCursor) -> QueryResult<Any?>): AsyncValue<Any?> {
        // Passes 0 parameters and a null binder because the statement has no placeholders; the
        // caller's mapper decides how the cursor becomes a result.
        return driver.executeQuery(
            queryId,
            query,
            mapper,
            0,
            null as Function1<SqlPreparedStatement, Unit>?
        )
    }

    override fun toString(): String {
        return "$fileName:$label"
    }
}
