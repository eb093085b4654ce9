package unnamed

import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.fingerprint.BiometricHelper
import com.zalveria.android.util.lifecycle.AppLockManager
import com.zalveria.android.util.livedata.PublishLiveData
import io.reactivex.Completable

class PinSetupViewModel(
    val appLockManager: AppLockManager,
    val biometricHelper: BiometricHelper,
    val pinSetupUseCase: PinVerifier,
    val lockPreferences: LockPreferences
) : BaseViewModel() {

    val mutableState = PublishLiveData<Resource<*>>()

    val state: PublishLiveData<Resource<*>> = mutableState

    /** The PIN and its repetition as typed. */
    var pin: String = ""
    var repeatedPin: String = ""

    fun setupPin() = submitPin(pin, repeatedPin, false)

    fun submitPin(pin: String, repeatedPin: String, enableBiometric: Boolean) {
        // Loading is published before any work so the screen shows progress at once.
        mutableState.value = Loading<Any>()
        // The matching check runs first, so a mismatched repeat stops the chain before the stored
        // PIN is replaced.
        val pinCheck = Completable.fromAction { if (pin != repeatedPin) throw InvalidPinException() }
        val pinSetup = pinSetupUseCase.replacePin(pin)
        val setup = pinCheck.andThen(pinSetup)
            .andThen(Completable.fromAction { lockPreferences.setFingerprintEnabled(enableBiometric) })
        val disposable = setup.subscribe(
            { mutableState.postValue(Success(Unit)) },
            { mutableState.postValue(Failure<Any>(it)) },
        )
        // Registering the subscription ties its lifetime to the view model's disposables.
        disposables.add(disposable)
    }
}
