package unnamed

import com.zalveria.android.feature.account.core.data.model.BalanceUnsubscriptionRequest

/**
 * Действие над подпиской на баланс, выбираемое по [kind]:
 * при 0 сохраняет элементы и подписку в [owner], иначе отправляет запрос отписки по полученному ключу.
 */
class BalanceSubscriptionAction(
    val owner: BalanceSubscriptionManager,
    val items: List<BalanceSubscriptionItem>,
    val kind: Int,
) :
    (Any?) -> Unit {

    /**
     * The value type depends on kind: kind 0 expects a Disposable, any other kind expects the
     * subscription key String, and a mismatch throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val disposable = value as Disposable
                // Locking on owner keeps the pending items and the disposable added together with
                // respect to other code that also locks on owner.
                synchronized(owner) {
                    owner.pendingItems.addAll(items)
                    owner.disposables.add(disposable)
                }
            }
            else -> {
                val subscriptionKey = value as String
                owner.webSocketEventService
                    .dispatch(BalanceUnsubscriptionRequest(subscriptionKey = subscriptionKey, items = items))
            }
        }
    }
}
