/*
 * Write queries for the NamespaceDao table. Each method runs one SQL statement through the driver
 * and then notifies listeners of NamespaceDao so observing queries can re-run. List columns are
 * encoded through the adapters in namespaceAdapter before they are bound.
 */
package unnamed

class NamespaceQueries(
    driver: SqlDriver,
    val namespaceAdapter: NamespaceDaoAdapter
) : TransactionalDatabase(driver) {

    /**
     * Deletes namespace rows whose session_id equals the id of the SessionDao row with this topic;
     * if no session has the topic, the subquery yields NULL, the comparison never matches and
     * nothing is deleted.
     */
    fun deleteByTopic(topic: String) {
        driver.execute(
            identifier = 1106900269,
            sql = """
            |DELETE FROM NamespaceDao
            |WHERE session_id = (
            |   SELECT id
            |   FROM SessionDao
            |   WHERE topic = ?
            |)
        """.trimMargin(),
        ) {
            bindString(0, topic)
        }
        // Notifies with the same identifier as the statement and names only the NamespaceDao
        // table.
        notifyQueries(1106900269) { emit ->
            emit("NamespaceDao")
        }
    }

    fun insertNamespace(
        session_id: Long,
        key: String,
        chains: List<String>?,
        accounts: List<String>,
        methods: List<String>,
        events: List<String>,
        request_id: Long
    ) {
        // INSERT OR ABORT makes a constraint conflict fail this statement instead of replacing the
        // existing row.
        driver.execute(
            identifier = 1896248463,
            sql = """
            |INSERT OR ABORT INTO NamespaceDao(session_id, key, chains, accounts, methods, events, request_id)
            |VALUES (?, ?, ?,?,?, ?, ?)
        """.trimMargin(),
        ) {
            bindLong(0, session_id)
            bindString(1, key)
            // chains is the only nullable list: when it is null the adapter is skipped and null is
            // passed to the binder.
            bindLong(2, chains?.let { namespaceAdapter.chainsAdapter.encode(it) })
            bindLong(3, namespaceAdapter.accountsAdapter.encode(accounts))
            bindLong(4, namespaceAdapter.methodsAdapter.encode(methods))
            bindLong(5, namespaceAdapter.eventsAdapter.encode(events))
            bindLong(6, request_id)
        }
        notifyQueries(1896248463) { emit -> emit("NamespaceDao") }
    }
}
