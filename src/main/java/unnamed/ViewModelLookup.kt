/*
 * Resolves a Koin view model from plain arguments. The owner function's result, cast to
 * ViewModelStoreOwner, supplies the store that keeps the instance, and the component's Koin scope
 * supplies the definition.
 */
package unnamed

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** Koin's view model lookup in the form the Java screens call it: the owner function gives the store. */
object ViewModelLookup {

    /**
     * If owner() returns something other than a ViewModelStoreOwner, the cast throws
     * ClassCastException before any lookup.
     */
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun <T : ViewModel> get(
        callbacks: ComponentCallbacks,
        qualifier: Qualifier?,
        clazz: KClass<T>,
        owner: () -> Any,
        parameters: ParametersDefinition?,
    ): T = resolveViewModel(
        clazz,
        (owner() as ViewModelStoreOwner).viewModelStore,
        null,
        CreationExtras.Empty,
        qualifier,
        callbacks.getKoinScope(),
        parameters,
    )
}
