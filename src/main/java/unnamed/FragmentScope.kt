package unnamed

import androidx.fragment.app.Fragment
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.Koin
import kotlin.reflect.KClass

/** A fragment's view of the app's Koin scope: get(parameters, qualifier, class). */
class FragmentScope(private val koin: Koin) {
    fun <T : Any> get(parameters: ParametersHolder, qualifier: Qualifier?, clazz: KClass<T>): T =
        koin.get(clazz, qualifier) { parameters }
}

fun Fragment.fragmentScope(): FragmentScope = FragmentScope(GlobalContext.get())
