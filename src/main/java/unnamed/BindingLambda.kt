/*
 * Binds five captured values into a prepared statement when invoked. Kind 0 passes them all, with
 * the statement, to JsonRpcHistoryQueries.s. Any other kind binds id, key and three
 * adapter-encoded string lists at indexes 0 to 4. The casts on first to fourth must match the
 * chosen kind, or invoke throws.
 */
package unnamed

import com.valtatix.android.internal.common.model.TransportType
import com.valtatix.android.sdk.storage.data.dao.JsonRpcHistoryQueries

/** Binds captured values to an insert statement; [kind] selects which statement is bound. */
class BindingLambda(
    val id: Long,
    val key: String,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(it: SqlPreparedStatement) {
        // Any kind other than 0 or 1 takes the optional-namespace branch; for example, kind 7
        // binds through OptionalNamespaceQueries.
        when (kind) {
            0 -> {
                val method = first as String
                val body = second as String
                val transportType = third as TransportType
                val jsonRpcHistoryQueries = fourth as JsonRpcHistoryQueries
                // Nothing is bound here; the statement and all captured values are handed on
                // together.
                JsonRpcHistoryQueries.s(id, key, method, body, transportType, jsonRpcHistoryQueries, it)
            }
            1 -> {
                val items = first as List<String>?
                val adapter = second as ProposalNamespaceQueries
                val tokens = third as List<String>
                val extras = fourth as List<String>
                it.bindLong(0, id)
                it.bindString(1, key)
                // A null first list binds null at index 2 instead of being encoded. A null third
                // or fourth value fails its non-null cast.
                it.bindString(2, items?.let { list -> adapter.namespaceAdapter.chainsAdapter.encode(list) })
                it.bindString(3, adapter.namespaceAdapter.methodsAdapter.encode(tokens))
                it.bindString(4, adapter.namespaceAdapter.eventsAdapter.encode(extras))
            }
            else -> {
                val items = first as List<String>?
                val adapter = second as OptionalNamespaceQueries
                val tokens = third as List<String>
                val extras = fourth as List<String>
                it.bindLong(0, id)
                it.bindString(1, key)
                // This mirrors kind 1 but reads its encoders from optionalNamespaceAdapter.
                it.bindString(2, items?.let { list -> adapter.optionalNamespaceAdapter.chainsAdapter.encode(list) })
                it.bindString(3, adapter.optionalNamespaceAdapter.methodsAdapter.encode(tokens))
                it.bindString(4, adapter.optionalNamespaceAdapter.eventsAdapter.encode(extras))
            }
        }
    }
}
