/*
 * A serial descriptor that copies every property of the original except serialName, which takes
 * the name it is given.
 */
package unnamed

import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(SealedSerializationApi::class)
private class RenamedSerialDescriptor(
    override val serialName: String,
    private val original: SerialDescriptor,
) : SerialDescriptor by original
