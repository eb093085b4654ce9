/*
 * Implements a SharedPreferences editor that works in one of two modes. Mode 0 wraps a plain
 * editor and forwards each call to it. It also keeps a lazily built map of pending string sets,
 * which commit and apply flush into the delegate first. Mode 1 edits a SecureStorage's
 * preferences, writing each value as a string under an encrypted key with an encrypted value and
 * skipping excluded keys. The two constructors set the mode and the type of state together, and
 * every method casts state according to the mode.
 */
package unnamed

import android.content.SharedPreferences.Editor
import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException
import java.util.Objects

class SecureEditor private constructor(
    val mode: Int,
    val delegate: Editor,
    val state: Any,
) : Editor {
    /**
     * Plain mode: state is a synchronized lazy map, which is built the first time flushPending
     * reads it.
     */
    constructor(editor: Editor) : this(0, editor, createSynchronizedLazy(EmptyStringSetMap::create))
    /**
     * Secure mode: edits go to a new editor obtained from the storage's prefs, and state is the
     * storage itself.
     */
    constructor(storage: SecureStorage) : this(1, storage.prefs.edit(), storage)

    /**
     * Writes each pending string set to the delegate. Then, holding the lock on that entry, it
     * replaces the entry's values with its pending copy, or with a copy of its own values if there
     * is none, and clears pending. Finally it empties the map.
     */
    fun flushPending() {
        val pending = state as Lazy<MutableMap<String, PendingStringSet>>
        val map = pending.value
        for (key in map.keys) {
            val value = map[key]
            if (value != null) {
                delegate.putStringSet(key, value)
                synchronized(value) {
                    var p = value.pending
                    if (p == null) {
                        p = value.values.toMutableSet()
                    }
                    value.pending = p
                    if (p != null) {
                        value.values.clear()
                        value.values.addAll(p)
                        value.pending = null
                    }
                }
            }
        }
        map.clear()
    }

    /**
     * In secure mode each primitive is turned into text and stored through putString, so true
     * becomes "true" and 3 becomes "3".
     */
    override fun putBoolean(key: String?, value: Boolean): Editor? =
        if (mode == 0) delegate.putBoolean(key, value) else putString(key, value.toString())

    override fun putFloat(key: String?, value: Float): Editor? =
        if (mode == 0) delegate.putFloat(key, value) else putString(key, value.toString())

    override fun putInt(key: String?, value: Int): Editor? =
        if (mode == 0) delegate.putInt(key, value) else putString(key, value.toString())

    override fun putLong(key: String?, value: Long): Editor? =
        if (mode == 0) delegate.putLong(key, value) else putString(key, value.toString())

    override fun putString(key: String?, value: String?): Editor? {
        if (mode == 0) {
            return delegate.putString(key, value)
        }
        val secureStorage = state as SecureStorage
        // Secure mode does not write excluded keys at all. An exception during encryption is
        // caught and the write is dropped, and this editor is still returned.
        if (!secureStorage.isExcluded(key)) {
            try {
                val encryptedKey = PrefsCipher.encryptKey(key)
                val encryptedValue = (secureStorage.cipher as PrefsCipher).encryptValue(value)
                delegate.putString(encryptedKey, encryptedValue)
            } catch (e: Exception) {
            }
        }
        return this
    }

    override fun putStringSet(key: String?, values: MutableSet<String>?): Editor? {
        if (mode == 0) {
            return delegate.putStringSet(key, values)
        }
        val secureStorage = state as SecureStorage
        if (secureStorage.isExcluded(key)) {
            Objects.toString(values)
        } else {
            try {
                val encryptedKey = PrefsCipher.encryptKey(key)
                val capacity = values!!.size
                // Each member is encrypted on its own, and the resulting set is stored under the
                // encrypted key.
                val newValues = HashSet<String>(capacity)
                values.forEach { value ->
                    newValues.add((secureStorage.cipher as PrefsCipher).encryptValue(value))
                }
                delegate.putStringSet(encryptedKey, newValues)
            } catch (e: Exception) {
            }
        }
        return this
    }

    override fun remove(key: String?): Editor? {
        if (mode == 0) {
            return delegate.remove(key)
        }
        val secureStorage = state as SecureStorage
        // The key is encrypted the same way putString does it, so the entry under that encrypted
        // key is the one removed.
        if (!secureStorage.isExcluded(key)) {
            try {
                val encryptedKey = PrefsCipher.encryptKey(key)
                delegate.remove(encryptedKey)
            } catch (e: Exception) {
            }
        }
        return this
    }

    override fun clear(): Editor? {
        if (mode == 0) {
            return delegate.clear()
        }
        val secureStorage = state as SecureStorage
        // Walks every stored key and removes each one except "VERSION" and any key equal to the
        // encrypted form of a plain key. An encryption failure counts as no match.
        val keySet = secureStorage.prefs.getAll().keys
        keySet.forEach { key ->
            if (key != "VERSION") {
                if (!(secureStorage.plainKeys as Array<String>).any {
                        val matchesWithoutHash = try {
                            key == PrefsCipher.encryptKey(it)
                        } catch (e: NoSuchAlgorithmException) {
                            false
                        } catch (e: UnsupportedEncodingException) {
                            false
                        }
                        matchesWithoutHash
                    }) {
                    delegate.remove(key)
                }
            }
        }
        return this
    }

    /**
     * Only plain mode flushes pending sets before committing, because secure-mode writes go
     * straight to the delegate.
     */
    override fun commit(): Boolean {
        if (mode == 0) {
            flushPending()
        }
        return delegate.commit()
    }

    override fun apply() {
        if (mode == 0) {
            flushPending()
        }
        delegate.apply()
    }
}
