/*
 * Purchase record: three required strings, product ids, and optional token, state, time and flags.
 */
package unnamed

data class Receipt(
    val purchase: String,
    val signature: String,
    val token: String,
    val productIds: ArrayList<String>,
    val purchaseToken: String?,
    val purchaseState: Int?,
    val purchaseTime: Long?,
    val acknowledged: Boolean?,
    val autoRenewing: Boolean?
)
