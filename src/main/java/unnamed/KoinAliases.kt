package unnamed

import org.koin.core.instance.InstanceFactory as KoinInstanceFactory
import org.koin.core.module.Module

/** Adds a definition to the module, under its primary type and each secondary type. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun Module.register(factory: KoinInstanceFactory<*>) {
    indexPrimaryType(factory)
    indexSecondaryTypes(factory)
}

fun Module.registerFactory(factory: KoinInstanceFactory<*>) = register(factory)

fun Module.addFactory(factory: KoinInstanceFactory<*>) = register(factory)

fun Module.registerAll(vararg modules: Module) = includes(*modules)

fun Module.include(vararg modules: Module) = includes(*modules)
