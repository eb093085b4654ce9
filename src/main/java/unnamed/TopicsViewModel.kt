package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.toLiveData

class TopicsViewModel(
    val context: Context,
    val topicRepository: NotificationTopicsOwner,
    val notificationChannelRepository: NotificationRepeatRepository
) : BaseViewModel() {
    var lastUpdateTime: Long = 0
    val pendingTrigger: PublishLiveData<Any?> = PublishLiveData()
    val pendingTriggerAlias: PublishLiveData<Any?> = pendingTrigger
    val pendingRelay: PublishLiveData<Any?> = PublishLiveData()
    val pendingRelayAlias: PublishLiveData<Any?> = pendingRelay
    val pendingCommand: PublishLiveData<Any?> = PublishLiveData()
    val pendingCommandAlias: PublishLiveData<Any?> = pendingCommand
    /**
     * Starts with Unit so combineLatest can emit as soon as topics arrive; a later push
     * re-evaluates the topics.
     */
    val connectionState: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)
    val topicsLiveData: LiveData<*>

    init {
        val topics = Observable.combineLatest(
            topicRepository.observeTopics(),
            connectionState,
            FunctionAdapter4(this, 12)
        )
        // Errors from the combined stream are handled by the fallback, so the LiveData keeps
        // working after a failure.
        val fallback = FallbackObservable(topics, ForwardingCallback(ErrorFallbacks(9), 26), 5)
        topicsLiveData = fallback.toLiveData()
    }
}
