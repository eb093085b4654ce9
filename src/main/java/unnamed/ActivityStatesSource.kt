package unnamed

import com.zalveria.android.ui.connect.ActivityEvent
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * The connect screen's events: the screen posts its own (OnConnectScreen when retrying), and each
 * change of the socket's connection comes as OnConnected, or else as OnConnectScreen so that the
 * screen reads the new state.
 */
class ActivityStatesSource(connectionStateProvider: ConnectionStateProvider) {

    /** Replays the latest event, so a connect screen that starts later shows the current state. */
    val activityStatesEvents: Subject<ActivityEvent> =
        BehaviorSubject.createDefault<ActivityEvent>(ActivityEvent.OnConnectScreen).toSerialized()

    init {
        connectionStateProvider.states
            .distinctUntilChanged()
            .subscribe { state ->
                activityStatesEvents.onNext(
                    if (state is Connected) ActivityEvent.OnConnected else ActivityEvent.OnConnectScreen
                )
            }
    }
}
