package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.inject
import com.zalveria.android.feature.referral.data.PersistentReferralCodeStorage
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource

import com.zalveria.android.util.livedata.PublishLiveData
import com.zalveria.android.util.toLiveData

/**
 * Exposes session, remote config and token state as LiveData and forwards sign-in requests to
 * UserManager.
 */
class UserSessionViewModel(
    val userManager: UserManager,
    val referralCodeStorage: ReferralCodeStorage,
    remoteConfigProvider: RemoteConfigSource

) : BaseViewModel() {

    /** The auth server's check-email lookup of the sign-up screen. */
    val checkEmailApi: CheckEmailApi by inject()

    /**
     * Emits only when the session id differs from the previous value.
     */
    val distinctUser = userManager.userResource.distinctUntilChanged().toLiveData()

    val updates = PublishLiveData<Any>()

    /** The user resource, as the two-factor code screen follows it. */
    val model: LiveData<Resource<UserModel?>> = userManager.userResource.toLiveData()

    /** The user's latest failure; null once the screen has cleared it. */
    val mutableLoginResult = MediatorLiveData<Throwable?>().apply {
        addSource(model) { if (it is Failure) value = it.throwable }
    }

    val failure: LiveData<Throwable?>
        get() = mutableLoginResult

    /** The emails typed on sign-up, each looked up on the auth server (check-email). */
    private val distinctEmails = PublishSubject.create<String>()

    /** The latest typed email and whether it already has an account; a newer email drops an older lookup. */
    val distinctEmail = distinctEmails
        .switchMap { email ->
            checkEmailApi.checkEmail(email)
                .subscribeOn(Schedulers.io())
                .map { DistinctUser(email, if (it.userExists == true) DistinctBusinessState.TAKEN else DistinctBusinessState.AVAILABLE) }
                .toObservable()
                // A failed lookup leaves the button as it is; the next edit tries again.
                .onErrorResumeNext(Observable.empty())
        }
        .toLiveData()

    /** Where the screens dispatch their actions: `interactor.store().dispatch(action)`. */
    val interactor: UserManager
        get() = userManager

    val remoteConfig: LiveData<*> = run {
        val provider = remoteConfigProvider
        val key = provider.googleSignInConfigKey
        // Remote config is read once on the IO scheduler.
        val fetch = provider.fetchRemoteValue(key)
            .subscribeOn(Schedulers.io())
        fetch.map(TabMode::of)
            .toObservable()
            .toLiveData()
    }

    val lazyStore = lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<Any>() }
    /**
     * Reading value forces the lazy initializer to run during construction.
     */
    val tokenStore = lazyStore.value as MutableLiveData<*>

    init {

        // Each uid emission is passed through the dispatcher into updates.
        val data = userManager.effects.toLiveData()
        updates.addSource(data) { effect -> updates.postValue(effect) }
    }

    fun dispatchDistinctUserUpdate(email: String) {
        distinctEmails.onNext(email)
    }

    fun updateReferralCode(code: String) {
        (referralCodeStorage as? PersistentReferralCodeStorage)?.codeDelegate = code
    }

    fun submitIdToken(idToken: String) {
        userManager.actions().accept(TokenRequestModel(idToken))
    }

    fun submitCredentials(email: String, password: String) {
        // SignUpWithEmail's step in the user loop: its dialog effect carries the credentials on.
        userManager.actions().accept(ShowDialogEffect(email, password))
    }
}
