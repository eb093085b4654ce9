/*
 * Turns biometric prompt results into view-model state: a failure posts Success(false), and a
 * success unlocks the lock manager, marks the model unlocked, then posts Success(true).
 */
package unnamed

import com.zalveria.android.model.Success
import dev.skomlach.biometric.compat.BiometricAuthException
import dev.skomlach.biometric.compat.BiometricPromptCompat

class BiometricAuthCallback(private val viewModel: BiometricViewModel) :
    BiometricPromptCompat.AuthenticationCallback() {

    override fun onFailed(canceled: Set<BiometricPromptCompat.BiometryType>) {
        // The canceled set is not read, so every failure posts the same result.
        viewModel.authResult.postValue(Success(false))
    }

    @Throws(BiometricAuthException::class)
    override fun onSucceeded(confirmed: Set<BiometricPromptCompat.BiometryType>) {
        super.onSucceeded(confirmed)
        viewModel.lockManager.unlock()
        viewModel.unlocked = true
        viewModel.authResult.postValue(Success(true))
    }
}
