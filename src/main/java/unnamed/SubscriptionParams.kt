/*
 * Pairs a subscription id with its wrapped subscription data.
 */
package unnamed

data class Params(
    val subscriptionId: String,
    val subscriptionData: SubscriptionParamsWrapper
)
