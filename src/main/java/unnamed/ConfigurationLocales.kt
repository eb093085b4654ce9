/*
 * Converts a NestedMessage into a BodyValue, picks the main locale from an Android Configuration,
 * and reads a named setting from system properties with the environment as fallback. The three
 * functions share no state and can be called in any order. They are static so Java callers can
 * reach them directly.
 */
package unnamed

import android.content.res.Configuration
import android.os.Build

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.Properties
import java.util.stream.Collectors

object ConfigurationLocales {

    /**
     * Get a single value of the supported value types
     */
    @JvmStatic
    fun convertAnyValue(value: NestedMessage): BodyValue {
        // Fields are checked in a fixed order: string, integer, double, boolean, bytes, key-value
        // list, then array. The first non-null one wins, so a message with several fields set
        // yields only the earliest.
        val stringValue = value.stringValue
        if (stringValue != null) {
            return StringBodyValue(stringValue)
        }
        val intValue = value.intValue
        if (intValue != null) {
            return LongBodyValue(intValue)
        }
        val doubleValue = value.doubleValue
        if (doubleValue != null) {
            return DoubleBodyValue(doubleValue)
        }
        val boolValue = value.boolValue
        if (boolValue != null) {
            return BooleanBodyValue(boolValue)
        }
        val bytesValue = value.bytesValue
        if (bytesValue != null) {
            // Arrays.copyOf gives the returned value its own array, so later writes to the array
            // from toByteArray do not reach it.
            val bytes = bytesValue.toByteArray()
            Objects.requireNonNull(bytes, "value must not be null")
            return BytesBodyValue(Arrays.copyOf(bytes, bytes.size))
        }
        val kvlistValue = value.kvlistValue
        if (kvlistValue != null) {
            // Collectors.toMap throws IllegalStateException if two entries map to the same key,
            // and the HashMap it builds does not keep input order.
            val map = kvlistValue.values.stream()
                .collect(Collectors.toMap(MappingFunction(14), MappingFunction(15)))
            Objects.requireNonNull(map, "value must not be null")
            val entries = map.entries.stream()
                .map(MappingFunction(12))
                .toArray(ArrayFactory(3)) as Array<KeyValueEntry>
            Objects.requireNonNull(entries, "value must not be null")
            val list = ArrayList<KeyValueEntry>(entries.size)
            list.addAll(Arrays.asList(*entries))
            // The second argument separates the key-value result (0) from the array result (1)
            // built below.
            return TypedValueImpl(Collections.unmodifiableList(list), 0)
        }
        // A message with none of the checked fields set arrives here with a null array and is
        // rejected.
        val arrayValue = value.arrayValue
            ?: throw IllegalArgumentException("Unrecognized AnyValue type")
        val list = arrayValue.values.stream()
            .map(MappingFunction(16))
            .collect(Collectors.toList())
        return TypedValueImpl(Collections.unmodifiableList(list), 1)
    }

    @JvmStatic
    fun getPrimaryLocale(config: Configuration): Locale {
        val result: Locale
        // From API 24 the configuration holds a locale list, and the first entry with a non-empty
        // language is taken. For example, a list whose first locale has an empty language and
        // whose second is French yields French. An empty list falls back to the default locale.
        if (Build.VERSION.SDK_INT >= 24) {
            val locales = config.locales
            result = (0 until locales.size()).map { index -> locales.get(index) }
                .firstOrNull { it != null && it.language.isNotEmpty() } ?: Locale.getDefault()
            return result
        }
        // Older releases expose one locale, used only when it is non-null and has a non-empty
        // language.
        return if (config.locale != null && config.locale.language.isNotEmpty()) config.locale
        else Locale.getDefault()
    }

    // Looks the name up in the system properties first, then in the environment.
    @JvmStatic
    fun getSystemOrEnvProperty(propertyName: String, defaultValue: String?): String? {
        // The name is lower-cased with the root locale and dashes become dots, so "HTTP-Proxy"
        // becomes "http.proxy". This form is what both filters receive.
        val lowerAndRepl: String =
            propertyName.lowercase(Locale.ROOT).replace("-", ".")
        // Iterating a clone means other threads setting properties during the scan cannot change
        // the entries being streamed.
        val properties: Properties = System.getProperties().clone() as Properties
        val result = properties.entries.stream()
            .filter(FilterPredicate(lowerAndRepl, 1))
            .map(MappingFunction(2))
            .findFirst()
            .orElse(null) as String?
        if (result != null) {
            return result
        }
        // The environment is searched only when no property matched. If it also finds nothing, the
        // caller's default is returned.
        return System.getenv().entries.stream()
            .filter(FilterPredicate(lowerAndRepl, 2))
            .map(MappingFunction(3))
            .findFirst()
            .orElse(defaultValue) as String?
    }
}
