/*
 * Runs in one of two modes. Mode 0 turns a list of accounts into a stream and maps each one
 * through a mode-1 instance that shares this manager and userId. Mode 1 reserves a time slot for
 * the account's exchange in the manager's shared throttle map, while holding its lock. It then
 * waits out any delay on the computation scheduler and yields the account's capability result.
 */
package unnamed

import java.util.concurrent.TimeUnit

internal class AccountFlowMapper(
    val manager: AccountSyncManager,
    val userId: String,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? = when (mode) {
        0 -> {
            val accounts = o as List<*>
            val source = RxSources.fromIterable(accounts)
            val mapper = RxFunctionAdapter(AccountFlowMapper(manager, userId, 1), 10)
            MappedObservable(source, mapper, 2)
        }
        else -> {
            val account = o as AccountRecord
            val throttle = manager.requestThrottle
            val exchangeId = account.exchangeId
            var delay = 0L
            // Keeps requests for the same exchange at least 10 seconds apart.
            synchronized(throttle) {
                // An account with no exchange id leaves the map untouched and gets no delay.
                if (exchangeId != null) {
                    val now = throttle.clock.currentTimeMillis()
                    val last = throttle.lastRequestTimes[exchangeId] as Long?
                    if (last == null) {
                        throttle.lastRequestTimes.put(exchangeId, now)
                    } else {
                        val elapsed = now - last
                        if (elapsed >= 10000L) {
                            throttle.lastRequestTimes.put(exchangeId, now)
                        } else {
                            // Storing now + delay reserves a future slot. With last 1000 and now
                            // 4000, delay is 7000 and 11000 is stored, so a request at 5000 gets
                            // elapsed -6000 and waits 16000.
                            delay = 10000L - elapsed
                            throttle.lastRequestTimes.put(exchangeId, now + delay)
                        }
                    }
                }
            }
            val timer = RxCompletables.timer(delay, TimeUnit.MILLISECONDS, AppSchedulers.computation)
            val onComplete = ManagerAction(2, manager, userId)
            val throttledStart = DoOnCompletable(timer, RxFunctions.emptyConsumer, RxFunctions.emptyAction, onComplete)
            // Accounts the capability checker rejects skip the fetch and yield an empty list.
            val capabilities = if (manager.capabilityChecker.isSupported(account.accountId)) {
                val accountId = account.accountId
                val exchange = account.exchangeId
                val fetch = CallableSingle(ManagerCallable(10, manager, exchange), 1)
                val resultMapper = RxFunctionAdapter(ManagerFunction(manager, exchange, accountId, 1), 11)
                FlatMappedSingle(fetch, resultMapper, 0)
            } else {
                SingleStream.just(emptyList<Any>())
            }
            DelayedSingle(capabilities, throttledStart)
        }
    }
}
