package unnamed

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.user.totp.data.PersistentTotpTokenStorage
import com.zalveria.android.feature.user.totp.data.entity.TotpSetupDto
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.AppInstanceId
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The TOTP setup's screens (TotpSetupActivity and its fragments): a new secret is issued (after the
 * current code, when two-factor is already on), a code of it turns two-factor on, and the TOTP
 * token that comes back is kept for authReq.
 */
class Setup2faViewModel(
    private val totpAuthService: TotpAuthService,
    private val totpTokenStorage: TotpTokenStorage,
    private val appInstanceId: AppInstanceId,
    private val userManager: UserManager,
) : BaseViewModel() {
    /** The screens' requests: the new secret's code, the current code, a dismissed error. */
    val subject: ActionEventSink<Any> = ActionEventSink()
    /** The same requests, as the activity's handler sends them. */
    val eventConsumer: ActionEventSink<Any> get() = subject
    /**
     * The loop is built once, on first access, under a lock: the step on screen as a resource,
     * loading while a request runs and failed with the server's refusal, keeping the step.
     */
    val loop: LiveData<Resource<TotpSetupScreen>> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        disposables.add(subject.subscribe { event ->
            when (event) {
                is UserLoadingEvent -> run(issue(event.code))
                is UserUpdatedEvent -> mutableState.value?.let { setup ->
                    run(totpAuthService.confirm(setup.setupToken, event.code).map { token ->
                        (totpTokenStorage as PersistentTotpTokenStorage).token = token
                        TotpSetupScreens.completed
                    })
                }
                is SnackbarDismissedEvent -> steps.value?.data?.let { steps.value = Success(it) }
            }
        })
        // Two-factor already on asks for the current code before a new secret is issued.
        if (userManager.userSubject.value?.data?.enabled2fa == true) {
            steps.value = Success(TotpSetupScreens.verification)
        } else {
            run(issue(null))
        }
        steps
    }
    val mutableState: MutableLiveData<Setup> = MutableLiveData()
    /**
     * Exposes the same object as mutableState.
     */
    val state: MutableLiveData<Setup> = this.mutableState

    private val steps = MutableLiveData<Resource<TotpSetupScreen>>()

    /** A new secret for this device; the form shows it. */
    private fun issue(code: Int?): Single<TotpSetupScreen> =
        appInstanceId.getId()
            .flatMap { deviceId -> totpAuthService.setup(deviceId, code) }
            .map { dto -> dto.toSetup().also(mutableState::postValue).let(::TotpSetupFormScreen) }

    private fun run(step: Single<TotpSetupScreen>) {
        val current = steps.value?.data
        steps.value = Loading(current)
        disposables.add(
            step.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ steps.value = Success(it) }, { steps.value = Failure(it, current) })
        )
    }

    private fun TotpSetupDto.toSetup() = Setup(
        secret = secret.orEmpty(),
        uri = uri.orEmpty(),
        qr = qrBase64?.let { Base64.decode(it, Base64.DEFAULT) }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) },
        setupToken = setupToken.orEmpty(),
    )
}
