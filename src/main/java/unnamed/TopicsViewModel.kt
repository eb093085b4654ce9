package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.notification.topic.domain.NotificationTopic
import com.zalveria.android.feature.notification.topic.domain.NotificationTopicsModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The notification topics settings: the user's topics as the server has them (Loading until the
 * first answer), the whole group's switch and each topic's switch. A change shows at once and is
 * saved at the server; a failed save puts the previous choice back.
 */
internal class TopicsViewModel(
    private val topicRepository: NotificationTopicsOwner,
) : BaseViewModel() {

    private val topics = MutableLiveData<Resource<NotificationTopicsModel>>(Loading())
    val topicsLiveData: LiveData<Resource<NotificationTopicsModel>> = topics

    init {
        refresh()
    }

    fun refresh() {
        disposables.add(
            topicRepository.loadTopics()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ topics.value = Success(it) }, { topics.value = Failure(it, topics.value?.data) })
        )
    }

    /** The group switch: the flag of the whole model, the topics keep theirs. */
    fun setEnabled(enabled: Boolean) = update { it.copy(enabled = enabled) }

    /** Only the topic with the matching id is rebuilt; the others keep their instances. */
    fun setTopicEnabled(topic: NotificationTopic, enabled: Boolean) = update { model ->
        model.copy(topics = model.topics.map { if (it.id == topic.id) it.copy(enabled = enabled) else it })
    }

    private fun update(change: (NotificationTopicsModel) -> NotificationTopicsModel) {
        val current = (topics.value as? Success)?.data ?: return
        val updated = change(current)
        if (updated == current) return
        topics.value = Success(updated)
        disposables.add(
            topicRepository.saveTopics(updated)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { if ((topics.value as? Success)?.data == updated) topics.value = Success(current) })
        )
    }
}
