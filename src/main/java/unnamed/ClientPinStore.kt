package unnamed

import android.content.Context

/**
 * Keeps the client PIN hash and the PIN length in the encrypted [SecureStorage].
 */
class ClientPinStore(context: Context) : PinPreferences {

    @JvmField
    val store: SecureStorage

    init {
        val seed = "SecuredSeedData".toByteArray(Charsets.UTF_8)
        val name = "${context.packageName}.secure_storage"
        val callback = StoreCallback(13)
        // The shared storage is created only once; later instances reuse it
        if (SecureStorage.instance == null) {
            SecureStorage.callback = callback
            SecureStorage.instance = SecureStorage(context, name, seed)
        }
        // Never null here, since the branch above assigned it when it was missing.
        store = synchronized(SecureStorage::class.java) {
            SecureStorage.instance ?: throw IllegalStateException("Must call init() before using the store")
        }
    }

    /**
     * Returns the stored PIN length, or -1 if none is stored.
     */
    override fun getPinLength(): Int = store.getInt("client_pin_length", -1)

    /**
     * Stores a password hash for the current user.
     *
     * @param hash a hash string
     */
    override fun storePinHash(hash: String?) {
        val storage = store
        val editor = storage.preferences.edit()
        // Excluded keys are never written, but apply() still runs on the empty editor.
        if (!storage.isExcluded("client_pin_hash")) {
            try {
                // Both key and value are encrypted; an encryption failure is swallowed, so the
                // hash is silently not stored.
                editor.putString(
                    Encryptor.encryptKey("client_pin_hash"),
                    (storage.encryptor as Encryptor).encrypt(hash)
                )
            } catch (e: Exception) {
            }
        }
        editor.apply()
    }

    /**
     * Returns the decrypted PIN hash, or null when none is stored.
     */
    override fun getString(): String? {
        return store.getString("client_pin_hash", null)
    }

    /**
     * Stores the length of the PIN for the current user.
     *
     * @param x the PIN length
     */
    override fun putInt(
        x: Int) {
        // Goes through SecureEditor so the length is encrypted the same way as the hash.
        val editor = SecureEditor(store)
        editor.putInt("client_pin_length", x)
        editor.apply()
    }

    override fun remove(key: String) {
        val storage = store
        val editor = storage.preferences.edit()
        // Excluded keys are skipped; a failing key encryption leaves the entry in place.
        if (!storage.isExcluded(key)) {
            try {
                editor.remove(Encryptor.encryptKey(key))
            } catch (e: Exception) {
            }
        }
        editor.apply()
    }
}
