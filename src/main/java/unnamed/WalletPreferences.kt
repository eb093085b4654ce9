package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import java.security.Security
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * The wallet's secret store: private keys, derivation index and seed phrase, in preferences whose
 * keys and values are encrypted with a master key of the Android keystore. Binary values are kept
 * as Base64 text.
 */
class WalletPreferences(context: Context) {

    private val preferences: SharedPreferences = try {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            context,
            FILE_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } catch (e: Exception) {
        if (Security.getProvider("AndroidKeyStore") != null) throw e
        // A host without the Android keystore (the JVM test host) keeps the file private only.
        Log.w("WalletPreferences", "no keystore, plain private file", e)
        context.getSharedPreferences("${FILE_NAME}_plain", Context.MODE_PRIVATE)
    }

    fun getPreferences(): SharedPreferences = preferences

    fun decodeValue(key: String): ByteArray? =
        preferences.getString(key, null)?.let { Base64.decode(it, Base64.DEFAULT) }

    fun encodeValue(key: String, value: ByteArray) {
        preferences.edit().putString(key, Base64.encodeToString(value, Base64.DEFAULT)).commit()
    }

    fun removeValue(key: String) {
        preferences.edit().remove(key).apply()
    }

    private companion object {
        const val FILE_NAME = "wallet_secure_storage"
    }
}
