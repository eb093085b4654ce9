/*
 * Binds one session row's fields to a prepared statement when invoked with a StatementBinder, in
 * the fixed column order 0 to 11. Plain fields bind directly. The metadata map, the transport type
 * and the extra params are first encoded to strings through adapters taken from the captured
 * serializers, and a null value binds null in its slot.
 */
package unnamed

import com.valtatix.android.internal.common.model.TransportType

internal class SessionInsertBinder(
    val topic: String?,
    val message: String,
    val expiry: Long,
    val requestId: String?,
    val publicKey: String?,
    val senderKey: String?,
    val receiverKey: String?,
    val clientId: String?,
    val persistent: Boolean,
    val metadata: Map<String, String>?,
    val transportType: TransportType?,
    val extraParams: Map<String, String>?,
    private val serializers: TransactionConverters,
) : (Any?) -> Unit {
    /**
     * p1 must be a StatementBinder, or the cast throws ClassCastException. The indices must match
     * the statement's placeholder order, since a shift would store each value in the wrong column.
     */
    override fun invoke(p1: Any?) {
        val sl = p1 as StatementBinder
        sl.bindString(0, topic)
        sl.bindString(1, message)
        sl.bindLong(2, expiry)
        sl.bindString(3, requestId)
        sl.bindString(4, publicKey)
        sl.bindString(5, senderKey)
        sl.bindString(6, receiverKey)
        sl.bindString(7, clientId)
        sl.bindBoolean(8, persistent)
        val gsonAdapter = serializers.adapters
        val value = if (metadata != null) {
            val metadataAdapter = gsonAdapter.metadataAdapter
            metadataAdapter.encode(metadata) as String
        } else null
        sl.bindString(9, value)
        val dataClassCodec = gsonAdapter.transportTypeAdapter
        val value2 = if (transportType != null) {
            val transportAdapter = dataClassCodec
            transportAdapter.encode(transportType) as String
        } else {
            null
        }
        sl.bindString(10, value2)
        val codec = gsonAdapter.extraParamsAdapter
        val value3 = if (extraParams != null) {
            // Unlike the two encodings above, this result is bound without a String cast.
            codec.encode(extraParams)
        } else {
            null
        }
        sl.bindString(11, value3)
    }
}
