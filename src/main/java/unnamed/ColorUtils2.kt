package unnamed

import org.koin.core.module.Module
import org.koin.dsl.module as koinModule

/**
 * Koin DSL entry points in the form the module holders call: [module] builds a module by
 * running the given module body on it, [named] makes a qualifier.
 */
object ColorUtils2 {

    @JvmStatic
    fun module(body: (Module) -> Any?): Module = koinModule { body(this) }

    @JvmStatic
    fun named(name: String): ValueWrapper2 = ValueWrapper2(name)
}
