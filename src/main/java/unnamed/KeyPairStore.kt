/*
 * Keeps one NIST P-256 key pair for the app in shared preferences and creates it on first use.
 * loadOrCreateKeyPair rebuilds the pair from two stored Base64 strings, or generates a new pair
 * and saves it. getPublicKey caches the result in keyPair, so later calls skip the preferences.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.crypto.tink.subtle.Base64
import com.google.crypto.tink.subtle.EllipticCurves
import java.security.KeyPair
import java.security.interfaces.ECPublicKey

class KeyPairStore(appContext: Context) {
    /**
     * Its storage is cast to SharedPreferences on every call to loadOrCreateKeyPair, so any other
     * storage type makes that call throw.
     */
    val preferences = QrScanHelper("org.toshi_wallet_segue_key_store", appContext)
    var keyPair: KeyPair? = null

    fun loadOrCreateKeyPair(): KeyPair {
        (preferences.storage as SharedPreferences).let { prefs ->
            val pubKeyStr = prefs.getString("own_key_pair-public_key", null)
            val privKeyStr = prefs.getString("own_key_pair-private_key", null)

            // Both strings must be present. If only one is, a fresh pair is generated and both
            // entries are overwritten. Errors from decoding or parsing propagate rather than
            // falling back to generation.
            val keyPair = if (pubKeyStr != null && privKeyStr != null) {
                val pub = Base64.decode(pubKeyStr)
                val priv = Base64.decode(privKeyStr)
                KeyPair(
                    EllipticCurves.getEcPublicKey(pub),
                    EllipticCurves.getEcPrivateKey(priv)
                )
            } else {
                null
            }

            if (keyPair != null) return keyPair

            val newKeyPair = EllipticCurves.generateKeyPair(EllipticCurves.CurveType.NIST_P256)
            // Stores each key's standard encoded bytes as Base64, the same form the load path
            // decodes. commit writes synchronously on the calling thread.
            prefs.edit()
                .putString("own_key_pair-public_key", Base64.encode(newKeyPair.public.encoded))
                .putString("own_key_pair-private_key", Base64.encode(newKeyPair.private.encoded))
                .commit()

            return newKeyPair
        }
    }

    /**
     * loadOrCreateKeyPair does not set keyPair itself. Only this method caches it, and after the
     * first call the preferences are not read again.
     */
    fun getPublicKey(): ECPublicKey {
        val keyPair = this.keyPair ?: this.loadOrCreateKeyPair().also {
            this.keyPair = it
        }

        return keyPair.public as ECPublicKey
    }
}
