package unnamed

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module as koinModule

/**
 * Koin DSL entry points under the names the module holders call: each builds a module by running
 * the given module body on it, or makes a qualifier or parameters.
 */
object ColorUtils2 {

    @JvmStatic
    fun module(body: (Module) -> Any?): Module = koinModule { body(this) }

    @JvmStatic
    fun create(body: (Module) -> Any?): Module = module(body)

    @JvmStatic
    fun createModule(body: (Module) -> Any?): Module = module(body)

    @JvmStatic
    fun createKoinModule(body: (Module) -> Any?): Module = module(body)

    @JvmStatic
    fun moduleOf(body: (Module) -> Any?): Module = module(body)

    @JvmStatic
    fun wrap(body: (Module) -> Any?): Module = module(body)

    @JvmStatic
    fun named(name: String): ValueWrapper2 = ValueWrapper2(name)

    @JvmStatic
    fun createQualifier(name: String): ValueWrapper2 = ValueWrapper2(name)

    @JvmStatic
    fun qualifierOf(name: Any): ValueWrapper2 = KoinBuilders.qualifierOf(name)

    @JvmStatic
    fun parametersOf(vararg values: Any?): ParametersHolder = org.koin.core.parameter.parametersOf(*values)

    @JvmStatic
    fun toParameters(vararg values: Any?): ParametersHolder = parametersOf(*values)

    @JvmStatic
    fun resolveRoot(vararg values: Any?): ParametersHolder = parametersOf(*values)
}
