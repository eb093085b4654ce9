/*
 * Drives the lock screen's PIN pad and fingerprint prompt. Digit, back and reset clicks edit an
 * in-memory pin buffer and emit dot events, and once the buffer reaches pinVerifier's length it is
 * checked asynchronously. During the check enableInput holds a computing state; a failure restores
 * the earlier state or sets an error state. A right PIN or a fingerprint match calls unlock, which
 * tells appLockManager and finishes the activity remembered by runFingerprintAuth. That activity
 * is held weakly, so screen closing and fingerprint clicks have no effect until runFingerprintAuth
 * has received a live activity.
 */
package unnamed

import android.app.Activity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalveria.android.R
import com.zalveria.android.ui.applock.CheckFingerComplete
import com.zalveria.android.ui.applock.CheckFingerError
import com.zalveria.android.ui.applock.CheckFingerFull
import com.zalveria.android.ui.applock.CheckFingerInit
import com.zalveria.android.ui.applock.CheckFingerState
import com.zalveria.android.ui.applock.ComputingPinState
import com.zalveria.android.ui.applock.EnteringPin
import com.zalveria.android.ui.applock.ErrorPinState
import com.zalveria.android.ui.applock.FingerprintAuthenticationError
import com.zalveria.android.ui.applock.FingerprintPinState
import com.zalveria.android.ui.applock.PinState
import com.zalveria.android.util.lifecycle.AppLockManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

/**
 * The app lock screen: collects the PIN digit by digit, checks it once it has the stored length,
 * and unlocks the app and closes the screen on the right PIN or a matching fingerprint.
 */
class AppLockViewModel(
    private val pinVerifier: PinVerifier,
    private val appLockManager: AppLockManager
) : ViewModel() {

    /**
     * keyCode is appended as its decimal text, so key 7 adds the character 7 to the buffer.
     */
    private val pin = StringBuilder()
    private val disposables = CompositeDisposable()
    /**
     * Weak so this view model does not keep a finished activity alive; it is empty until
     * runFingerprintAuth sets it.
     */
    private var screen = WeakReference<FragmentActivity>(null)
    /**
     * Kept so onAppLockStop can cancel the prompt in progress.
     */
    private var biometricPrompt: BiometricPrompt? = null

    private val addDotEvent = MutableLiveData<LockAction>()
    val addDotEventLiveData: LiveData<LockAction> = addDotEvent

    private val enableInput = MutableLiveData<PinState>()
    val enableInputLiveData: LiveData<PinState> = enableInput

    val fingerprintPinState = MutableLiveData<FingerprintPinState>()

    /**
     * Starts false because the buffer starts empty.
     */
    private val iconClearEnable = MutableLiveData(false)
    val iconClearEnableLiveData: LiveData<Boolean> = iconClearEnable

    private val checkFinger = MutableLiveData<CheckFingerState>()
    val checkFingerLiveData: LiveData<CheckFingerState> = checkFinger

    init {
        enableInput.value = EnteringPin
    }

    fun onNumberInClick(keyCode: Int) {
        val pinLength = pinVerifier.pinLength
        // Digits beyond the stored length are ignored; the check starts once, on the last digit.
        if (pin.length >= pinLength || enableInput.value is ComputingPinState<*>) return
        pin.append(keyCode)
        addDotEvent.value = LockAction.ADD_DOT
        iconClearEnable.value = true
        // With a pin length of 4, the fourth click starts the check; a fifth click returns at the
        // guard above, both by length and by the computing state.
        if (pin.length == pinLength) verifyPin()
    }

    fun onBackInClick() {
        // An empty buffer has nothing to remove, so no REMOVE_DOT event is sent.
        if (pin.isEmpty()) return
        pin.setLength(pin.length - 1)
        addDotEvent.value = LockAction.REMOVE_DOT
        // The clear icon turns off together with the last digit.
        iconClearEnable.value = pin.isNotEmpty()
    }

    fun onResetInClick() {
        // Removes one digit at a time so that the view receives one REMOVE_DOT for each dot.
        while (pin.isNotEmpty()) onBackInClick()
    }

    fun onFingerprintClick() {
        screen.get()?.let { runFingerprintAuth(it) }
    }

    private fun verifyPin() {
        // Remembers the state before the check (EnteringPin or the fingerprint state) so that a
        // wrong PIN returns to it.
        val entering = enableInput.value ?: EnteringPin
        enableInput.value = ComputingPinState(entering)
        // Results are observed on the main thread because both callbacks set LiveData with
        // setValue, which must run there.
        disposables.add(
            pinVerifier.verifyPin(pin.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ unlock() }) { error ->
                    enableInput.value = if (error is InvalidPinException) entering else ErrorPinState(error)
                    // The dots shake and the entry is cleared when the shake ends (onResetInClick).
                    addDotEvent.value = LockAction.WRONG_PIN
                }
        )
    }

    private fun unlock() {
        // The manager is unlocked even when the activity is gone; only closing the screen depends
        // on the weak reference.
        appLockManager.unlock()
        screen.get()?.run {
            // Reports RESULT_OK to the activity that started the lock screen before finishing.
            setResult(Activity.RESULT_OK)
            finish()
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.nothing, R.anim.slide_down)
        }
    }

    /** Remembers the screen to close on unlock and asks for a fingerprint where it is set up. */
    fun runFingerprintAuth(activity: FragmentActivity) {
        screen = WeakReference(activity)
        // The prompt is shown only when fingerprints are enabled in the app and the device has a
        // weak-class biometric that can authenticate.
        val available = appLockManager.isFingerprintEnabled() &&
            BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS
        if (!available) return
        // Only a screen still at EnteringPin switches to the fingerprint state, so a running check
        // or a shown error is not overwritten.
        if (enableInput.value == EnteringPin) enableInput.value = FingerprintPinState
        fingerprintPinState.value = FingerprintPinState
        checkFinger.value = CheckFingerInit
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                checkFinger.value = CheckFingerComplete
                unlock()
            }

            // A finger that was read but not recognised; the prompt stays open for another try.
            override fun onAuthenticationFailed() {
                checkFinger.value = CheckFingerError(FingerprintAuthenticationError())
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                checkFinger.value = when (errorCode) {
                    // Lockouts get their own state; any other error, such as a cancel, carries its
                    // message in the exception.
                    BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> CheckFingerFull
                    else -> CheckFingerError(Exception(errString.toString()))
                }
            }
        }
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.app_lock_cfp_btn_msg_auth))
            .setNegativeButtonText(activity.getString(R.string.cancel))
            .build()
        // Callbacks run on the main executor, so they may set LiveData values directly.
        biometricPrompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
            .apply { authenticate(promptInfo) }
    }

    /** The screen left the foreground: a running fingerprint request is dropped with it. */
    fun onAppLockStop(allowBackPress: Boolean) {
        // Cancelling and clearing the reference lets a later runFingerprintAuth start a fresh
        // prompt.
        biometricPrompt?.cancelAuthentication()
        biometricPrompt = null
    }

    override fun onCleared() {
        // Disposes a running PIN check so that its result no longer reaches this view model.
        disposables.dispose()
    }
}
