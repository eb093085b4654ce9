/*
 * Holds the data for a new exchange credential set: exchange, name, optional color, key map,
 * source and Hyperliquid approval. Equality, hash and string form are hand-written over all six
 * fields.
 */
package unnamed

import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.polling.event.HyperliquidApprovalDto

class NewCredentials(
    val exchange: String,
    val name: String,
    val color: Color?,
    val keys: Map<*, *>,
    val source: String?,
    val hyperliquidApproval: HyperliquidApprovalDto?
) {

    /**
     * Nullable fields match only when both sides are null or equal.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is NewCredentials) return false
        if (exchange != obj.exchange) return false
        if (name != obj.name) return false
        if (color != obj.color) return false
        // Uses `Map` equality, so key maps with the same entries are equal whatever their
        // implementation class.
        if (keys != obj.keys) return false
        if (source != obj.source) return false
        if (hyperliquidApproval != obj.hyperliquidApproval) return false
        return true
    }

    /**
     * Null nullable fields contribute 0 to the hash, consistent with `equals` treating two nulls
     * as equal.
     */
    override fun hashCode(): Int {
        var result = exchange.hashCode()
        result = StringHelpers.hashString(result * 31, 31, name)
        result += color?.hashCode() ?: 0
        result = result * 31 + keys.hashCode()
        result = result * 31 + (source?.hashCode() ?: 0)
        val hyperliquidApprovalHash = hyperliquidApproval?.hashCode() ?: 0
        return result * 31 + hyperliquidApprovalHash
    }

    override fun toString(): String {
        return "NewCredentials(" +
                "exchange=" + exchange + ", " +
                "name=" + name + ", " +
                "color=" + color + ", " +
                "keys=" + keys + ", " +
                "source=" + source + ", " +
                "hyperliquidApproval=" + hyperliquidApproval + ")"
    }
}
