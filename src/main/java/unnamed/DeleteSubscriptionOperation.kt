/*
 * An operation that deletes one subscription, keeping its three ids as string properties. Creation
 * keys compare by user, while modification keys compare by user and subscription. translateIds
 * swaps local ids for mapped ones, and execution waits until neither id is local.
 */
package unnamed

class DeleteSubscriptionOperation() : Operation("delete-subscription") {
    override val createComparisonKey: String
        get() = "$appId.User.$onesignalId"

    /**
     * For appId "a", onesignalId "u" and subscriptionId "s" this gives "a.User.u.Subscription.s".
     */
    override val modifyComparisonKey: String
        get() = "$appId.User.$onesignalId.Subscription.$subscriptionId"

    override val applyToRecordId: String
        get() = subscriptionId

    override val groupComparisonType: GroupComparisonType = GroupComparisonType.NONE

    override fun translateIds(map: Map<String, String>) {
        // Only ids present in the map are replaced; others keep their value.
        if (map.containsKey(onesignalId)) onesignalId = map[onesignalId]!!
        if (map.containsKey(subscriptionId)) subscriptionId = map[subscriptionId]!!
    }

    override val canStartExecute: Boolean
        get() = !LocalIdGenerator.isLocalId(onesignalId) && !LocalIdGenerator.isLocalId(subscriptionId)

    var appId: String
        get() = getStringProperty("appId")
        private set(value) {
            setStringProperty("appId", value)
        }

    var onesignalId: String
        get() = getStringProperty("onesignalId")
        private set(value) {
            setStringProperty("onesignalId", value)
        }

    var subscriptionId: String
        get() = getStringProperty("subscriptionId")
        private set(value) {
            setStringProperty("subscriptionId", value)
        }

    /**
     * The no-argument constructor leaves the properties unset; this one fills all three.
     */
    constructor(appId: String, onesignalId: String, subscriptionId: String) : this() {
        this.appId = appId
        this.onesignalId = onesignalId
        this.subscriptionId = subscriptionId
    }
}
