package unnamed

import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.fingerprint.BiometricHelper
import com.zalveria.android.util.lifecycle.AppLockManager
import com.zalveria.android.util.livedata.PublishLiveData
import androidx.lifecycle.MutableLiveData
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

    /** The setup screen's status (PinSetupActivity): step, Next, mismatch, saved. */
    val pinStatus = MutableLiveData(PinStatus(PinSetupState.DEFAULT, false))

    /** The text the setup screen's field is set to: emptied when the repetition starts or on clear. */
    val pinInput = PublishLiveData<String>()

    /** The typed text is the new PIN on the first step and its repetition on the second. */
    fun onPinChanged(text: String) {
        val step = pinStatus.value!!.step
        if (step == PinSetupState.DEFAULT) pin = text else repeatedPin = text
        pinStatus.value = PinStatus(step, text.length >= AppLockManager.DEFAULT_PIN_MIN_LENGTH)
    }

    /**
     * Next takes a long enough PIN on to its repetition; there, a repetition that matches is saved,
     * with the biometric setting kept, and one that doesn't is refused.
     */
    fun onNextClicked() {
        val status = pinStatus.value!!
        if (!status.canProceed) return
        when (status.step) {
            PinSetupState.DEFAULT -> {
                repeatedPin = ""
                pinStatus.value = PinStatus(PinSetupState.CONFIRMATION, false)
                pinInput.value = ""
            }
            PinSetupState.CONFIRMATION -> if (pin != repeatedPin) {
                pinStatus.value = status.copy(mismatch = true)
            } else {
                disposables.add(
                    pinSetupUseCase.replacePin(pin).subscribe(
                        { pinStatus.postValue(status.copy(saved = true)) },
                        { mutableState.postValue(Failure<Any>(it)) },
                    )
                )
            }
        }
    }

    /** Starts the setup again from the new PIN. */
    fun clear() {
        pin = ""
        repeatedPin = ""
        pinStatus.value = PinStatus(PinSetupState.DEFAULT, false)
        pinInput.value = ""
    }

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
