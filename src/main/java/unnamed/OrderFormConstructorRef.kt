/*
 * A function reference to the OrderFormUpdatedEvent constructor, shared through INSTANCE. Invoking
 * it wraps an OrderForm in a new event, and the signature string names that constructor for
 * reflection.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class OrderFormConstructorRef(
	arity: Int,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
	Function1<OrderForm, OrderFormUpdatedEvent> {

	override fun invoke(p0: OrderForm): OrderFormUpdatedEvent {
		val form = p0
		return OrderFormUpdatedEvent(form)
	}

	companion object {
		@JvmField
		val INSTANCE = OrderFormConstructorRef(
			1,
			OrderFormUpdatedEvent::class.java,
			"<init>",
			"<init>(Lcom/zalveria/android/feature/order/constructor/v3/domain/entity/OrderForm;)V",
			0
		)
	}
}
