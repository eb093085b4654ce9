/*
 * Backs an Int property with SharedPreferences through Kotpref: a read returns defaultValue when
 * the key is missing, and a direct write goes through a fresh editor.
 */
package unnamed

import android.content.SharedPreferences
import com.chibatching.kotpref.execute
import com.chibatching.kotpref.pref.AbstractPref
import kotlin.reflect.KProperty

internal class IntPreferenceDelegate(private val defaultValue: Int) : AbstractPref<Int>() {
    override val key: String? = null

    override fun getFromPreference(property: KProperty<*>, preference: SharedPreferences) =
        preference.getInt(preferenceKey, defaultValue)

    /**
     * Writes through Kotpref's execute; the false flag is passed unchanged to it.
     */
    override fun setToPreference(property: KProperty<*>, value: Int, preference: SharedPreferences) {
        preference.edit().putInt(preferenceKey, value).execute(false)
    }

    /**
     * Only stages the value; nothing is stored until the caller applies or commits this editor.
     */
    override fun setToEditor(property: KProperty<*>, value: Int, editor: SharedPreferences.Editor) {
        editor.putInt(preferenceKey, value)
    }
}
