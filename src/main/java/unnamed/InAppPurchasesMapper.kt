/*
 * Function object for PaidSubscriptionViewModel whose arity picks the mapping. Arity 0 wraps the
 * view model's purchases source with a BranchingFunction1 built from config, purchases and
 * details. Any other value wraps a fresh subscription repository load, mapped by
 * SubscriptionMapper and passed to scheduleOn with ss8.b.
 */
package unnamed

import com.zalveria.android.feature.pro.domain.entity.InAppPurchasesConfigModel

class InAppPurchasesMapper(
    val owner: PaidSubscriptionViewModel,
    val arity: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (arity) {
            0 -> {
                // Input must be a TripleValue holding config, details map and purchases list in
                // that order, or these casts throw ClassCastException.
                val triple = p1 as TripleValue<*, *, *>
                val config = triple.first as InAppPurchasesConfigModel
                val details = triple.second as Map<*, *>
                val purchases = triple.third as List<*>
                return SingleOperator(
                    owner.purchasesSource,
                    FunctionAdapter(
                        BranchingFunction1(
                            config,
                            owner,
                            purchases,
                            details,
                            0
                        ),
                        11
                    ),
                    0
                )
            }
            else -> {
                return SingleOperator(
                    (owner.subscriptionRepository as SubscriptionRepositoryImpl).load(),
                    MapFunctionAdapter(SubscriptionMapper(0), 20),
                    1
                ).scheduleOn(ss8.b)
            }
        }
    }
}
