/*
 * Pairs a Koin module with a factory definition; toString labels the pair KoinDefinition.
 */
package unnamed

import org.koin.core.module.Module

data class ModuleDefinition(
    val module: Module,
    val factory: FactoryDefinition
) {
    override fun toString(): String {
        return "KoinDefinition(module=$module, factory=$factory)"
    }
}
