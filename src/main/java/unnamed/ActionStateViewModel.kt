package unnamed

import com.zalveria.android.util.Optional
import com.zalveria.android.util.toOptional
import io.reactivex.subjects.BehaviorSubject

/**
 * Base of the view models of an account's list screens (orders, positions, trades): besides the
 * list, whether a user action on it (a cancel, a close) is running and how the last one failed.
 */
abstract class ActionStateViewModel : BaseViewModel() {

    /** True while an action runs. */
    val loadingState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** The last action's error, empty after a success. */
    val errorState: BehaviorSubject<Optional<Throwable>> = BehaviorSubject.createDefault(Optional.Empty)

    protected fun onStarted() {
        loadingState.onNext(true)
    }

    protected fun onError(throwable: Throwable) {
        loadingState.onNext(false)
        errorState.onNext(throwable.toOptional())
    }

    protected fun onSucceed() {
        loadingState.onNext(false)
        errorState.onNext(Optional.Empty)
    }
}
