/*
 * Starts and cancels fingerprint authentication, tying each attempt to an AES/CBC/PKCS7 cipher
 * whose Android Keystore key requires user authentication. startListening checks availability
 * first. initCipher then loads the keystore, creates the key again, and initialises the cached
 * cipher for encryption. The result goes to the wrapper as a CryptoHolder together with a new
 * cancellation signal, which stopListening later cancels and clears. keyStore and cipher are
 * created lazily and reused across calls, while keyGenerator is replaced each time a key is
 * created. The companion offers an availability check that needs only a Context.
 */
package com.zalveria.android.util.fingerprint

import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import unnamed.CancellationSignalWrapper
import unnamed.FingerprintManagerWrapper
import unnamed.FingerprintManagerWrapper.AuthCallback
import unnamed.FingerprintManagerWrapper.CryptoHolder
import unnamed.Logger

@TargetApi(Build.VERSION_CODES.M)
class FingerprintHelper(
    context: Context,
) {
    private val fingerprintManager = FingerprintManagerWrapper(context)
    private val keyguardManager =
        context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    /**
     * Created on the first getKeyStore call and reused afterwards; stays null while the
     * AndroidKeyStore type cannot be obtained.
     */
    private var keyStore: KeyStore? = null
    private var keyGenerator: KeyGenerator? = null
    private var cipher: Cipher? = null
    /**
     * Set just before each authentication request and cleared by stopListening; while null there
     * is no pending attempt for this helper to cancel.
     */
    private var cancellationSignal: CancellationSignalWrapper? = null

    private fun authenticate(crypto: CryptoHolder?, callback: AuthCallback) =
        fingerprintManager.authenticate(crypto, 0, cancellationSignal, callback, null)

    /**
     * Keys under KEY_NAME are restricted to CBC with PKCS7 padding and need user authentication;
     * the checked exceptions are rethrown unchecked, so they pass through initCipher and reach the
     * catch in startListening.
     */
    private fun createKey() {
        try {
            val spec = KeyGenParameterSpec.Builder(KEY_NAME, KEY_PURPOSE)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build()
            
            keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
            )
            // The generator must be initialised with the spec before generateKey is called.
            keyGenerator?.init(spec)
            keyGenerator?.generateKey()
        } catch (e: NoSuchProviderException) {
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Returns null whenever initCipher fails, which makes startListening report that listening did
     * not start.
     */
    private fun getCryptoObject(): CryptoHolder? {
        return initCipher()?.let {
            CryptoHolder(cipher = it)
        }
    }

    private fun getKeyStore(): KeyStore? {
        return try {
            if (keyStore == null) {
                keyStore = KeyStore.getInstance("AndroidKeyStore")
            }

            keyStore
        } catch (e: KeyStoreException) {
            null
        }
    }

    /**
     * Called on every startListening, so each attempt creates the key under KEY_NAME again before
     * the cached cipher is initialised with it.
     */
    private fun initCipher(): Cipher? {
        try {
            val key = getKeyStore()?.let {
                // load(null) must run before getKey; the Android Keystore takes no input stream.
                it.load(null)
                createKey()
                it.getKey(KEY_NAME, null) as? SecretKey
            }

            if (cipher == null) {
                cipher = Cipher.getInstance(TRANSFORMATION)
            }

            cipher?.init(Cipher.ENCRYPT_MODE, key)

            // If any of the checked exceptions below is thrown, this return is skipped and the
            // method falls through to return null.
            return cipher
        } catch (e: NoSuchPaddingException) {
        } catch (e: KeyStoreException) {
        } catch (e: CertificateException) {
        } catch (e: UnrecoverableKeyException) {
        } catch (e: IOException) {
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: InvalidKeyException) {
        }

        // initialisation failed, no cipher available
        return null
    }

    @Throws(SecurityException::class)
    fun isFingerprintAuthAvailable(): Boolean {
        // The checks short-circuit in order, so the fingerprint queries run only on M or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                fingerprintManager.isHardwareDetected() &&
                fingerprintManager.hasEnrolledFingerprints() &&
                keyguardManager.isDeviceSecure
    }

    /**
     * Returns true only once authentication has been requested; returns false when the device is
     * unsupported, when no cipher could be prepared, or when an exception was thrown and logged.
     */
    fun startListening(authenticationCallback: AuthCallback): Boolean {
        if (!isFingerprintAuthAvailable()) {
            return false
        }

        try {
            getCryptoObject()?.let {
                // Assigned before authenticate, so the call gets a fresh signal that stopListening
                // can cancel.
                cancellationSignal = CancellationSignalWrapper()
                authenticate(it, authenticationCallback)
                return true
            }
        } catch (e: Exception) {
            Logger.logError(e, "An error occured while starting fingerprint listening.")
        }

        return false
    }

    /**
     * Does nothing when no attempt is pending; because the field is cleared, a second call cancels
     * nothing.
     */
    fun stopListening() {
        cancellationSignal?.cancel()
        cancellationSignal = null
    }

    companion object {
        private const val KEY_NAME = "my_key"
        private const val KEY_PURPOSE = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        /**
         * Must match the block mode and padding set on the key spec in createKey, or initialising
         * the cipher with that key fails.
         */
        private const val TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/" +
                KeyProperties.BLOCK_MODE_CBC + "/" +
                KeyProperties.ENCRYPTION_PADDING_PKCS7

        /**
         * Runs the same test as the instance method without building a helper, and treats a
         * missing platform manager as unavailable.
         */
        fun isFingerprintAuthAvailable(context: Context): Boolean {
            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    FingerprintManagerWrapper.platformManager(context)?.let {
                        it.isHardwareDetected && it.hasEnrolledFingerprints()
                    } ?: false &&
                    keyguardManager.isDeviceSecure
        }
    }
}
