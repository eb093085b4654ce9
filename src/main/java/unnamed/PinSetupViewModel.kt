package unnamed

import com.zalveria.android.model.Loading
import com.zalveria.android.util.fingerprint.BiometricHelper
import com.zalveria.android.util.lifecycle.AppLockManager
import com.zalveria.android.util.livedata.PublishLiveData

class PinSetupViewModel(
    val appLockManager: AppLockManager,
    val fingerprintHelper: BiometricHelper,
    val pinSetupUseCase: PinVerifier,
    val lockPreferences: LockPreferences
) : BaseViewModel() {

    val mutableState = PublishLiveData<Loading<*>>()

    val state: PublishLiveData<Loading<*>> = mutableState

    fun submitPin(pin: String, repeatedPin: String, enableBiometric: Boolean) {
        // Loading is published before any work so the screen shows progress at once.
        mutableState.value = Loading<Any>()
        // The matching check runs first, so a mismatched repeat stops the chain before the stored
        // PIN is replaced.
        val pinCheck = os1(PinConfirmationCheck(this, pin, repeatedPin), 1)
        val pinSetup = pinSetupUseCase.replacePin(pin)
        val setup = is1(0, pinCheck, pinSetup)
            .c(BiometricSetupStep(this, enableBiometric))
            .j(ss8.b)
        val disposable = wu9.e(setup, ViewModelErrorHandler(this, 15), ViewModelResultHandler(this, 9))
        // Registering the subscription ties its lifetime to the view model's disposables.
        i48.E(disposables, disposable)
    }
}
