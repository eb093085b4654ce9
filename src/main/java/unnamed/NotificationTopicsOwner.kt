package unnamed

import com.zalveria.android.feature.notification.topic.data.GetNotificationTopicsRequest
import com.zalveria.android.feature.notification.topic.data.GetNotificationTopicsResponse
import com.zalveria.android.feature.notification.topic.data.NotificationTopicStorage
import com.zalveria.android.feature.notification.topic.data.NotificationTopicDto
import com.zalveria.android.feature.notification.topic.data.NotificationTopicsData
import com.zalveria.android.feature.notification.topic.data.SetNotificationTopicsRequest
import com.zalveria.android.feature.notification.topic.domain.NotificationTopic
import com.zalveria.android.feature.notification.topic.domain.NotificationTopicsModel
import com.zalveria.android.util.AppInstanceId
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The user's notification topics: loaded from the server (getNotificationTopicsReq with the user's
 * ID token and the app instance id) and kept in [NotificationTopicStorage].
 */
internal class NotificationTopicsOwner(
    private val requestService: RequestService,
    private val appInstanceId: AppInstanceId,
    val topicStorage: NotificationTopicStorage,
) : KoinComponent {

    /** The sign-in provider that gives the user's ID token for each request. */
    private val authProvider: Lazy<UserAuthProvider> = inject()

    /** Loads the topics from the server and stores them. */
    fun loadTopics(): Single<NotificationTopicsModel> =
        (authProvider.value as AuthResultMapper).fetchIdToken(false)
            .flatMap { token ->
                appInstanceId.getId().flatMap { deviceId ->
                    Single.fromPublisher(requestService.send(GetNotificationTopicsRequest(token, deviceId)).toFlowable())
                }
            }
            .map { (it as GetNotificationTopicsResponse).data.toModel() }
            .doOnSuccess { topicStorage.topics = it }

    /**
     * Saves the user's choice at the server (setNotificationTopicsReq). Only each topic's id and
     * enabled flag are sent, the two other fields are null; the saved model is then stored.
     */
    fun saveTopics(model: NotificationTopicsModel): Single<NotificationTopicsModel> {
        val data = NotificationTopicsData(model.enabled, model.topics.map { NotificationTopicDto(it.id, null, null, it.enabled) })
        return (authProvider.value as AuthResultMapper).fetchIdToken(false)
            .flatMap { token ->
                appInstanceId.getId().flatMap { deviceId ->
                    Single.fromPublisher(requestService.send(SetNotificationTopicsRequest(token, deviceId, data)).toFlowable())
                }
            }
            .map { model }
            .doOnSuccess { topicStorage.topics = it }
    }
}

/**
 * A missing enabled flag counts as disabled and a missing list as empty; a topic without id, title
 * or enabled flag is skipped, while its subtitle may be missing.
 */
private fun NotificationTopicsData?.toModel() = NotificationTopicsModel(
    this?.enabled ?: false,
    this?.topics.orEmpty().mapNotNull { topic ->
        val id = topic.id
        val title = topic.title
        val enabled = topic.enabled
        if (id != null && title != null && enabled != null) NotificationTopic(id, title, topic.subtitle, enabled) else null
    },
)
