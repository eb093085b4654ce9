package unnamed

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

/** Adds a definition to the module, under its primary type and each secondary type. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun Module.register(factory: InstanceFactory<*>) {
    indexPrimaryType(factory)
    indexSecondaryTypes(factory)
}
