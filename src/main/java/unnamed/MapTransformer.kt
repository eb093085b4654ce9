/*
 * Adds apply to SubjectStream, wrapping the stream in a MappedFlow built from a MappingFunction
 * inside an RxFunction.
 */
package unnamed

class MapTransformer(converter: Class<*>) : IndicatorHost(converter),
    MappingSource {
    override fun SubjectStream.apply(): MappedFlow {
        val mappingFunction = MappingFunction(22)
        val componentSource = RxFunction(mappingFunction, 14)
        val mapped = MappedFlow(this, componentSource, 3)
        return mapped
    }
}
