/*
 * Wraps a subscription id string with value equality and fixed text.
 */
package unnamed

data class SubscriptionId(val id: String) {
    override fun toString(): String = "SubscriptionId(id=$id)"
}
