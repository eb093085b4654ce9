package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.zalveria.android.util.Optional
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/** An action the user starts from a screen; the one with the pending id clears the pending slot. */
abstract class UserAction {
    open val id: Any?
        get() = null
}

class UserActionDispatcher {
    /** The action waiting for the user, shown by the activity in front. */
    val pendingAction: BehaviorSubject<Optional<UserAction>> = BehaviorSubject.createDefault(Optional.Empty)

    val actions: PublishSubject<UserAction> = PublishSubject.create()
}

class UserActionHandler(val dispatcher: UserActionDispatcher) {
    val liveData: LiveData<Optional<UserAction>> =
        dispatcher.pendingAction.toFlowable(BackpressureStrategy.LATEST).toLiveData()
}
