package unnamed

import androidx.lifecycle.MutableLiveData

class Setup2faViewModel(
    setup2faLoopFactory: TwoFactorLoopFactory,
) : BaseViewModel() {
    val subject: ActionEventSink = ActionEventSink()
    /**
     * The loop is built once, on first access, under a lock.
     */
    val loop: Lazy<Any?> = createSynchronizedLazy(SwitchingThunk(10, this, setup2faLoopFactory))
    val mutableState: MutableLiveData<Any?> = MutableLiveData()
    /**
     * Exposes the same object as mutableState.
     */
    val state: MutableLiveData<Any?> = this.mutableState
}
