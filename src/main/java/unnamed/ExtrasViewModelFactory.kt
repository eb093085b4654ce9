/*
 * Lets Koin parameter lookups also supply a SavedStateHandle built from lifecycle CreationExtras.
 * The constructor seeds the holder with a copy of the values from the optional parameter factory.
 * Both lookup overrides catch requests for SavedStateHandle and call createSavedStateHandle on the
 * extras for each one. Every other type falls through to the base ParametersHolder lookup.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder

internal class ExtrasViewModelFactory(
    initialFactory: (() -> ParametersHolder)?,
    private val extras: CreationExtras,
) : ParametersHolder(initialFactory.initialValues()) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> createByIndex(index: Int, clazz: KClass<T>): T {
        return when (clazz) {
            SavedStateHandle::class -> extras.createSavedStateHandle() as T
            else -> super.createByIndex(index, clazz)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> createByClass(clazz: KClass<T>): T {
        return when (clazz) {
            SavedStateHandle::class -> extras.createSavedStateHandle() as T
            else -> super.createByClass(clazz)
        }
    }

    private companion object {
        /**
         * A null factory, or a null values list, gives an empty list, so no positional values are
         * available.
         */
        fun (() -> ParametersHolder)?.initialValues(): MutableList<Any?> =
            this?.invoke()?.values?.toMutableList() ?: arrayListOf()
    }

}
