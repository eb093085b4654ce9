/*
 * Handles one of two cases chosen by caseIndex. Case 0 builds an Rx operator over the owner's
 * source, with a lambda that captures the app instance id. Any other index stores the topics model
 * as JSON; a null model throws NullPointerException.
 */
package unnamed

import com.zalveria.android.feature.notification.topic.domain.NotificationTopicsModel

class NotificationTopicsHandler(private val owner: NotificationTopicsOwner, private val caseIndex: Int) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val appInstanceId = p1 as String
            val source = owner.source
            RxOperator(3, source, LambdaAdapter(CapturingLambda(23, owner, appInstanceId), 29))
        }
        else -> {
            val model = p1 as NotificationTopicsModel?
            val storage = owner.topicStorage
            storage.topicsData = storage.jsonAdapter.toJson(model!!)
            Unit
        }
    }
}
