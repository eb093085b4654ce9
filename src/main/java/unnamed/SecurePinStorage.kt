/*
 * Keeps the PIN hash and PIN length in a private preferences file, under the hash of each key name
 * rather than the name itself. Every read, write and remove passes its key through hashProvider,
 * so entries stay reachable only while it hashes names the same way.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zalveria.android.util.hash.HashProvider

class SecurePinStorage(
  context: Context,
  private val hashProvider: HashProvider,
) : PinPreferences {

  private val storage: SharedPreferences
    = context.getSharedPreferences("${context.packageName}.secure_storage", Context.MODE_PRIVATE)

  override fun getPinLength(): Int {
    return try {
      storage.getInt(hashProvider.hash(PREF_NAME_PIN_LENGTH), -1)
    } catch (e: ClassCastException) {
      // A value of another type under this key is deleted and reported as absent, so callers see
      // -1 either way.
      remove(PREF_NAME_PIN_LENGTH)
      -1
    }
  }

  override fun setPinHash(pinHash: String) {
    storage.edit { putString(hashProvider.hash(PREF_NAME_HASH), pinHash) }
  }

  override fun getString(): String? {
    // Returns null when no hash has been stored.
    return hashProvider.hash(PREF_NAME_HASH).let { storage.getString(it, null) }
  }

  override fun putInt(value: Int) {
    storage.edit { putInt(hashProvider.hash(PREF_NAME_PIN_LENGTH), value) }
  }

  override fun remove(key: String) {
    storage.edit { remove(hashProvider.hash(key)) }
  }

  private companion object {
    const val PREF_NAME_PIN_LENGTH = "client_pin_length"
    const val PREF_NAME_HASH = "client_pin_hash"
  }

}
