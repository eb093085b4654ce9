package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.pref.AbstractPref
import com.chibatching.kotpref.pref.AbstractStringSetPref

/**
 * Base of the app's preference files: Kotpref's KotprefModel under the names the storages use.
 */
abstract class BaseChartSettings(context: Context) : KotprefModel(context) {

    private val className: String = javaClass.simpleName

    open fun getClassName(): String = className

    // The store is named after the runtime subclass unless the subclass names its own file.
    open val preferencesName: String
        get() = className

    override val kotprefName: String
        get() = preferencesName

    val preferenceStore: SharedPreferences
        get() = preferences

    fun createPreferenceKey(
        subpath: String? = null
    ): AbstractPref<String?> = nullableStringPref(null, subpath)

    fun createIntState(
        defaultValue: Int = 0
    ): AbstractPref<Int> = intPref(defaultValue)

    fun createOnboardingState(
        defaultValue: Boolean = false,
        subpath: String? = null,
        scoped: Boolean = true
    ): AbstractPref<Boolean> {
        return booleanPref(defaultValue, subpath)
    }

    fun createSetProvider(): AbstractStringSetPref {
        // The same set instance is handed out on every call of the provider
        val defaultValue = mutableSetOf<String>()
        // One set is captured by the lambda, so changes made through one read show up in later
        // reads.
        return stringSetPref { defaultValue }
    }
}
