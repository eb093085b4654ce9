package unnamed

/**
 * Names a primitive's array descriptor by adding "Array", e.g. "Int" becomes "IntArray".
 */
internal class PrimitiveArrayType(primitive: SchemaDescriptor) : CollectionDescriptor(primitive) {
    override val serialName = primitive.serialName + "Array"
}
