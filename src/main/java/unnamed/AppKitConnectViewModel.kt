/*
 * Exposes the wallet connection manager's state to the UI by subscribing to its state subject in
 * init and routing each value through StateCallback.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class AppKitConnectViewModel(private val appKitManager: WalletConnectManager) :
  BaseViewModel() {

  private val mutableLiveData: MutableLiveData<Any?> = MutableLiveData()
  val liveData: LiveData<Any?> = mutableLiveData

  init {
    val stateSubject = appKitManager.stateSubject
    // Downstream handlers run on the main-thread scheduler, not on the thread the subject emits
    // from.
    val observable = StateObservable(stateSubject, 0).observeOn(MainSchedulers.mainThread())
    val disposable = observable.subscribeWithHandlers(
      onError = AppKitConnectCallbacks.onError,
      onNext = StateCallback(this, 3)
    )
    disposables.add(disposable)
  }
}
