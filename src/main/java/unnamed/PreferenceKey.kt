package unnamed

import com.zalveria.android.util.kotpref.MoshiPref
import kotlin.reflect.KClass

/** The preference files' base under its other name. */
typealias BaseSettings = BaseChartSettings

/** A Moshi-stored preference of the given type, named after the delegated property. */
fun <T : Any> PreferenceKey(type: KClass<T>, default: T, key: String? = null): MoshiPref<T> =
    MoshiPref(type.java, default, key, false)
