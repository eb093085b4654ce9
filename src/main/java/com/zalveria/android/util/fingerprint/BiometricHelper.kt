/*
 * Shows a biometric prompt from the BiometricPromptCompat library and cancels it later.
 * Availability needs detected biometric hardware and a secure device lock. The instance and the
 * companion both run one private check for this, and the companion needs only a Context. Each
 * startListening call builds a new prompt and keeps it, so stopListening cancels the latest one.
 */
package com.zalveria.android.util.fingerprint

import android.app.KeyguardManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.zalveria.android.R
import dev.skomlach.biometric.compat.BiometricManagerCompat
import dev.skomlach.biometric.compat.BiometricPromptCompat
import com.zalveria.android.util.log.Logger

/**
 * Wrapper around BiometricPromptCompat for biometric user authentication.
 *
 * Call [BiometricHelper.startListening] to show the prompt and
 * [BiometricHelper.stopListening] to cancel it.
 */
class BiometricHelper(context: Context) {
    /**
     * Holds the prompt from the latest successful build. It is null until then, so stopListening
     * does nothing before a first start.
     */
    private var biometricPrompt: BiometricPromptCompat? = null
    private val keyguardManager =
        context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager


    @Throws(SecurityException::class)
    fun isFingerprintAuthAvailable(): Boolean {
        return isBiometricAuthAvailableInternal(keyguardManager)
    }

    fun startListening(
        activity: AppCompatActivity,
        authenticationCallback: BiometricPromptCompat.AuthenticationCallback
    ): Boolean {
        // Returns false before building a prompt when hardware or a secure lock is missing, and
        // any earlier prompt stays stored.
        if (!isFingerprintAuthAvailable()) return false

        val builder = BiometricPromptCompat.Builder(activity)

        biometricPrompt = builder
            .setTitle(activity.getString(R.string.app_name))
            .setSubtitle(activity.getString(R.string.lock_fingerprint_subtitle))
            .setEnabledNotification(false)
            .setEnabledBackgroundBiometricIcons(false)
            .build()

        // A failure to start is logged and reported as false instead of thrown, and the built
        // prompt stays stored.
        try {
            biometricPrompt?.authenticate(authenticationCallback)
        } catch (exception: Exception) {
            Logger.e(exception, "An error occured while starting fingerprint listening.")
            return false
        }
        return true
    }

    /**
     * Cancels the running authentication, if any.
     */
    fun stopListening() {
        biometricPrompt?.cancelAuthentication()
    }


    companion object {

        private fun isBiometricAuthAvailableInternal(keyguardManager: KeyguardManager) =
            BiometricManagerCompat.isHardwareDetected() && keyguardManager.isDeviceSecure

        /**
         * Lets callers check availability without creating a helper.
         */
        fun isFingerprintAuthAvailable(context: Context): Boolean {
            val mKeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            return isBiometricAuthAvailableInternal(mKeyguardManager)
        }
    }
}
