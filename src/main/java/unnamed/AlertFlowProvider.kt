package unnamed

import com.zalveria.android.model.success

class AlertFlowProvider(val instrumentRepository: InstrumentRepository, val alertRepository: AlertRepository, val userManager: UserManager) {
    /**
     * Maps the successful user stream through the alert mapping, then drops consecutive emissions
     * that the comparer treats as equal.
     */
    fun buildFlow(): DistinctObservable {
        val source = userManager.userStream.success()
        val mapped = TransformObservable(source, RxFunctionAdapter(AlertLambdas(3), 26), 2)
        return DistinctObservable(mapped, Action3.IDENTITY, RxFunctionAdapter(ComparerLambdas(14), 27), 1)
    }
}
