/*
 * Wraps a placeholder push subscription: empty id and address, not opted in.
 */
package unnamed

class FakePushSubscriptionState : PushSubscriptionBase(createFakePushSub()) {
	companion object {
		fun createFakePushSub(): SubscriptionModel = SubscriptionModel().apply {
			id = ""
			type = SubscriptionType.PUSH
			optedIn = false
			address = ""
		}
	}
}
