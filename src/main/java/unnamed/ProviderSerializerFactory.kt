/*
 * Adapts a lambda into a SerializerFactory by passing the type-argument serializers straight to
 * the provider.
 */
package unnamed

internal class ProviderSerializerFactory(
    private val provider: (typeArgumentsSerializers: List<eb5<*>>) -> eb5<*>
) : SerializerFactory() {

    override fun createSerializer(typeArgumentsSerializers: List<eb5<*>>): eb5<*> =
        provider(typeArgumentsSerializers)

}
