/*
 * Builds one of four SQL queries over namespace tables, chosen by the constructor that was used
 * and remembered in mode. execute sends that query's SQL, a fixed integer identifier, the caller's
 * mapper and one bound value to the AndroidSqlDriver of the stored queries object, and returns the
 * driver's Single. toString names the query for the same mode, so both methods must stay in step
 * with the constructors.
 */
package unnamed

import io.reactivex.Single

// Loads namespaces by session id; the temporary-namespace variant filters by request id instead.
class NamespaceQuery : ClassCallbacks {
    /**
     * Set only by the constructors to 0 through 3; the cast of database in execute is valid only
     * because mode records which queries type was passed in.
     */
    private val mode: Int
    private val database: TransacterBase
    private val sessionId: Long

    constructor(database: NamespaceDaoQueries, sessionId: Long, mapper: NamespaceRowMapper) : super(mapper, 0) {
        mode = 0
        this.database = database
        this.sessionId = sessionId
    }

    constructor(database: OptionalNamespaceDaoQueries, sessionId: Long, mapper: OptionalNamespaceRowMapper) : super(mapper, 0) {
        mode = 1
        this.database = database
        this.sessionId = sessionId
    }

    constructor(database: ProposalNamespaceDaoQueries, sessionId: Long, mapper: ProposalNamespaceRowMapper) : super(mapper, 0) {
        mode = 2
        this.database = database
        this.sessionId = sessionId
    }

    /**
     * For this variant the stored sessionId is bound to request_id. Its rows also start with
     * session_id, so the mapper receives six columns in that order instead of four or five.
     */
    constructor(database: TempNamespaceDaoQueries, sessionId: Long, mapper: TempNamespaceRowMapper) : super(mapper, 0) {
        mode = 3
        this.database = database
        this.sessionId = sessionId
    }

    override fun <R> execute(mapper: (SqlCursor) -> Single<R>): Single<R> {
        return when (mode) {
            // The 1 matches the single ? placeholder, which the lambda binds at index 0 to
            // sessionId.
            0 -> ((database as NamespaceDaoQueries).driver as AndroidSqlDriver).executeQuery(1467835014, """
    |SELECT key, chains, accounts, methods, events
    |FROM NamespaceDao
    |WHERE session_id = ?
    """.trimMargin(), mapper, 1) {
                bindLong(0, sessionId)
            }
            1 -> ((database as OptionalNamespaceDaoQueries).driver as AndroidSqlDriver).executeQuery(-661152245, """
    |SELECT key, chains, methods, events
    |FROM OptionalNamespaceDao
    |WHERE session_id = ?
    """.trimMargin(), mapper, 1) {
                bindLong(0, sessionId)
            }
            2 -> ((database as ProposalNamespaceDaoQueries).driver as AndroidSqlDriver).executeQuery(-697856748, """
    |SELECT key, chains, methods, events
    |FROM ProposalNamespaceDao
    |WHERE session_id = ?
    """.trimMargin(), mapper, 1) {
                bindLong(0, sessionId)
            }
            else -> ((database as TempNamespaceDaoQueries).driver as AndroidSqlDriver).executeQuery(-817201940, """
    |SELECT session_id, key, chains, accounts, methods, events
    |FROM TempNamespaceDao
    |WHERE request_id = ?
    """.trimMargin(), mapper, 1) {
                bindLong(0, sessionId)
            }
        }
    }

    /**
     * Uses the same mode split as execute, giving a name per query for logging or debugging.
     */
    override fun toString(): String = when (mode) {
        0 -> "NamespaceDao.sq:getNamespaces"
        1 -> "OptionalNamespaceDao.sq:getOptionalNamespaces"
        2 -> "ProposalNamespaceDao.sq:getProposalNamespaces"
        else -> "TempNamespaceDao.sq:getTempNamespacesByRequestId"
    }
}
