/*
 * Stores a nullable String property in SharedPreferences through kotpref's delegate.
 */
package unnamed

import android.content.SharedPreferences

import com.chibatching.kotpref.execute
import com.chibatching.kotpref.pref.AbstractPref
import kotlin.reflect.KProperty

internal class StringPreference : AbstractPref<String?>() {
    override val key: String? = null

    override fun getFromPreference(property: KProperty<*>, preference: SharedPreferences): String? {
        // A missing key reads as null.
        return preference.getString(preferenceKey, null)
    }

    override fun setToPreference(
        property: KProperty<*>,
        value: String?,
        preference: SharedPreferences
    ) {
        // Passing false to execute applies the edit without waiting for it to be written.
        preference.edit().putString(preferenceKey, value).execute(false)
    }

    override fun setToEditor(property: KProperty<*>, value: String?, editor: SharedPreferences.Editor) {
        editor.putString(preferenceKey, value)
    }
}
