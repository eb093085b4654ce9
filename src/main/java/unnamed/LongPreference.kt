/*
 * Stores a Long kotpref property in SharedPreferences under preferenceKey, and reads back default
 * while the key is absent. A direct set writes through its own editor, while setToEditor only puts
 * the value into an editor that the caller finishes.
 */
package unnamed

import android.content.SharedPreferences
import com.chibatching.kotpref.execute
import com.chibatching.kotpref.pref.AbstractPref
import kotlin.reflect.KProperty

class LongPreference(private val default: Long, override val key: String? = null) : AbstractPref<Long>() {
    override fun getFromPreference(property: KProperty<*>, preference: SharedPreferences): Long =
        preference.getLong(preferenceKey, default)

    override fun setToPreference(property: KProperty<*>, value: Long, preference: SharedPreferences) {
        preference.edit().putLong(preferenceKey, value).execute(false)
    }

    /**
     * The change takes effect only when the caller's editor is applied or committed.
     */
    override fun setToEditor(property: KProperty<*>, value: Long, editor: SharedPreferences.Editor) {
        editor.putLong(preferenceKey, value)
    }
}
