package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.toLiveData

/**
 * Exposes session, remote config and token state as LiveData and forwards sign-in requests to
 * UserManager.
 */
class UserSessionViewModel(
    val userManager: UserManager,
    val referralCodeStorage: AppSettings,
    remoteConfigProvider: RemoteConfigProvider

) : BaseViewModel() {

    /**
     * Emits only when the session id differs from the previous value.
     */
    val distinctUser = DistinctObservable(userManager.sessionId, RxFunctions.IDENTITY, RxComparers.EQUALS, 1).toLiveData()

    val updates = PublishLiveData<Any>()

    val remoteConfig: LiveData<*> = run {
        val provider = remoteConfigProvider as DefaultRemoteConfigProvider
        val key = provider.configKey
        val reader = ConfigValueReader(4)
        // Remote config is read once on the IO scheduler; the cast means only
        // DefaultRemoteConfigProvider is supported.
        val fetch = CallableSingle(RemoteConfigCallable(provider, key, reader, true), 1)
            .subscribeOn(AppSchedulers.IO)
        MappedSingle(fetch, FunctionAdapter(RemoteConfigMapper(11), 7), 1)
            .toObservable()
            .toLiveData()
    }

    val lazyStore = LazyProvider.of(ViewModelLazyInitializer(this, 13))
    /**
     * Reading value forces the lazy initializer to run during construction.
     */
    val tokenStore = lazyStore.value as MutableLiveData<*>

    init {

        // Each uid emission is passed through the dispatcher into updates.
        val data = userManager.uid.toLiveData()
        val dispatcher = ActionDispatchFunction(this, 21)
        updates.addSource(data, FunctionObserver2(dispatcher, '\u0000'))
    }

    fun submitIdToken(idToken: String) {
        userManager.actions().accept(TokenRequestModel(idToken))
    }

    fun submitCredentials(email: String, password: String) {
        userManager.actions().accept(SignUpWithEmail(email, password))
    }
}
