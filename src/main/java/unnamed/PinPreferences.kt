package unnamed

/**
 * Storage of the client PIN: its hash and its length (-1 when none is stored).
 */
interface PinPreferences {
    fun getPinLength(): Int

    fun setPinHash(pinHash: String)

    /** The stored PIN hash, or null when none is stored. */
    fun getString(): String?

    /** Stores the PIN length. */
    fun putInt(value: Int)

    fun remove(key: String)
}
