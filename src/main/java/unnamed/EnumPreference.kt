package unnamed

import com.chibatching.kotpref.KotprefModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * An enum setting of a preference file, stored as its constant's name under the property's name;
 * nothing stored, or a name the enum no longer has, reads as [default].
 */
class EnumPreference<T : Enum<T>>(
    private val type: KClass<T>,
    private val default: T,
    private val commit: Boolean = false,
) : ReadWriteProperty<KotprefModel, T> {

    override fun getValue(thisRef: KotprefModel, property: KProperty<*>): T {
        val name = thisRef.preferences.getString(property.name, null) ?: return default
        return type.java.enumConstants.firstOrNull { it.name == name } ?: default
    }

    override fun setValue(thisRef: KotprefModel, property: KProperty<*>, value: T) {
        val editor = thisRef.preferences.edit().putString(property.name, value.name)
        if (commit) editor.commit() else editor.apply()
    }
}

/** The enum setting of this preference file under the property's name. */
inline fun <reified T : Enum<T>> KotprefModel.enumPreference(default: T): EnumPreference<T> =
    EnumPreference(T::class, default)
