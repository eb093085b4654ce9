/*
 * Wraps the given type serializer in a MessageSerializer and returns it as KSerializer<*>, so the
 * caller loses the element type.
 */
package unnamed

import kotlinx.serialization.KSerializer

class MessageSerializerFactory {

    fun <TypeSerial0> serializer(
        typeSerial0: KSerializer<TypeSerial0>
    ): KSerializer<*> {
        return MessageSerializer(typeSerial0)
    }
}
