/*
 * Read-only map of string parameters that delegates every Map member to the wrapped map and
 * exposes fixed keys as nullable properties.
 */
package unnamed

import java.io.Serializable

class ReadOnlyParams(val map: Map<String, String>) : Serializable, Map<String, String> {
    /**
     * These read the map once at construction, after map is assigned; an absent key gives null,
     * and later changes to a mutable source map are not reflected.
     */
    val apiKey: String? = this["api"]
    val secret: String? = this["sec"]
    val userId: String? = this["uid"]
    val walletId: String? = this["wid"]
    val partnerAccountId: String? = this["pph"]
    val sub: String? = this["subac"]
    override val entries get() = map.entries
    override fun get(key: String) = map[key]
    override fun isEmpty() = map.isEmpty()
    override val keys get() = map.keys
    override fun containsKey(key: String) = map.containsKey(key)
    override fun containsValue(value: String) = map.containsValue(value)
    override val size get() = map.size
    override val values get() = map.values
}
