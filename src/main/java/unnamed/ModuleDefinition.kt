package unnamed

/**
 * toString prints "KoinDefinition" rather than the class name.
 */
data class ModuleDefinition(
    val module: KoinModule,
    val factory: FactoryDefinition
) {
    override fun toString(): String {
        return "KoinDefinition(module=$module, factory=$factory)"
    }
}
