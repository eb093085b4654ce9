/*
 * Holds a single InstrumentRepository2 reference and adds no behavior.
 */
package unnamed

class RepositoryHolder3(
    val repository: InstrumentRepository2
)
