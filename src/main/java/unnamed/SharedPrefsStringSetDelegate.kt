/*
 * Property delegate that serves a shared-preferences string set as a PreferenceStringSet.
 * registerProperty must run before getValue, because it stores the KProperty whose name becomes
 * the preference key and records the delegate in the owner's cache. Each read that isn't served
 * from the cached wrapper reads the store again and keeps the new wrapper.
 */
package unnamed

import android.os.SystemClock
import kotlin.reflect.KProperty

class SharedPrefsStringSetDelegate : PersistedLongProperty {

    /**
     * Holds either the descriptor or the registered KProperty; getValue casts it to KProperty.
     */
    private lateinit var property: Any
    private var cachedValue: Any? = null
    /**
     * getValue sets this to the uptime of the last read, and it returns the cached wrapper only
     * when this value equals Long.MAX_VALUE.
     */
    private var bits: Long = 0
    private val defaultValue: Any?

    constructor(descriptor: ElementDescriptor, readIfAbsent: AbsentElementReader) {
        property = descriptor
        cachedValue = readIfAbsent
        val size = descriptor.elementsCount
        if (size <= 64) {
            // For example, size 3 gives -1 shl 3, with every bit set except the low three; size 64
            // gives 0.
            bits = if (size == 64) 0L else (-1L).shl(size)
            defaultValue = EMPTY_LONG_ARRAY
        } else {
            bits = 0L
            // For example, size 130 gives 2 words; since 130 and 63 is 2, the last word becomes -1
            // shl 2.
            val words = LongArray((size - 1) ushr 6)
            if ((size and 63) != 0) words[words.size - 1] = (-1L).shl(size)
            defaultValue = words
        }
    }

    /**
     * Sets only the default supplier, so the property must be supplied by registerProperty.
     */
    constructor(default: Function0<Set<String>>) {
        this.defaultValue = default
    }

    fun registerProperty(
        thisRef: BaseChartSettings,
        property: KProperty<*>
    ) {
        this.property = property
        thisRef.cache[property.name] = this
    }

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): PreferenceStringSet {
        val thisRef = thisRef as BaseChartSettings
        val value = cachedValue as PreferenceStringSet?
        if (value != null && bits >= Long.MAX_VALUE) {
            return value
        }

        val prefs = thisRef.preferenceStore
        val name = (this.property as KProperty<*>).name

        // A stored set is copied into a new HashSet; when the key is absent, the default supplier
        // runs again on every such read.
        val readFromStore = prefs.sharedPreferences.getStringSet(name, null)?.let { HashSet(it) }
            ?: (defaultValue as Function0<Set<String>>).invoke().toMutableSet()

        val result = PreferenceStringSet(this, thisRef, readFromStore, name)
        cachedValue = result
        bits = SystemClock.uptimeMillis()

        return (cachedValue as PreferenceStringSet?)!!
    }

    companion object {

        @JvmField
        val EMPTY_LONG_ARRAY = LongArray(0)
    }
}
