/*
 * Inserts one optional-namespace row per call through the SQL driver. The held adapters encode the
 * session id and the three string lists into column values, and the same query identifier is then
 * passed to notifyQueries.
 */
package unnamed

public class OptionalNamespaceQueries(
  driver: SqlDriver,
  OptionalNamespaceDaoAdapter: OptionalNamespaceAdapter,
) : TransactionQuery(driver) {
  @JvmField
  public val OptionalNamespaceDaoAdapter: OptionalNamespaceAdapter = OptionalNamespaceDaoAdapter

  public fun insertOptionalNamespace(
    id: Long,
    key: String,
    chains: List<String>?,
    methods: List<String>,
    events: List<String>,
  ) {
    // INSERT OR ABORT makes a constraint conflict fail this statement instead of replacing the
    // existing row.
    driver.execute(-1695916886, """
    |INSERT OR ABORT INTO OptionalNamespaceDao(session_id, key, chains, methods, events)
    |VALUES (?, ?, ?, ?, ?)
    """.trimMargin()) {
      // Bind indices here start at 0 and follow the five placeholders in column order.
      bindLong(0, OptionalNamespaceDaoAdapter.sessionIdAdapter.encode(id))
      bindString(1, key)
      // Only chains may be null; the adapter encodes it like the non-null methods and events
      // lists.
      bindBytes(2, OptionalNamespaceDaoAdapter.chainsAdapter.encode(chains))
      bindBytes(3, OptionalNamespaceDaoAdapter.methodsAdapter.encode(methods))
      bindBytes(4, OptionalNamespaceDaoAdapter.eventsAdapter.encode(events))
    }
    // Uses the same identifier as the execute call above.
    notifyQueries(-1695916886, LambdaDispatcher3(22))
  }
}
