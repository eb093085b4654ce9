/*
 * Writes one proposal namespace row per call, then alerts queries registered under the same
 * identifier.
 */
package unnamed

class ProposalNamespaceQueries(driver: AutoCloseableResource, @JvmField val namespaceAdapter: ChainsJsonAdapters) :
    TransactionalDatabase(driver) {
    /**
     * hash fills session_id. With OR ABORT, a constraint conflict aborts the statement and the
     * error comes out of execute.
     */
    fun insertProposalNamespace(
        hash: Long,
        key: String,
        chains: List<String>?,
        methods: List<String>,
        events: List<String>,
    ) {
        (driver as AndroidDatabaseDriver).execute(1451215169, """
        |INSERT OR ABORT INTO ProposalNamespaceDao(session_id, key, chains, methods, events)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), BindingLambda(hash, key, chains, this, methods, events, 2))
        notifyQueries(1451215169, FunctionDispatcher3(22))
    }
}
