/*
 * Lists the descriptors of four serializers; isInlineType is true only for an inline descriptor
 * found in that set.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal val inlineTypes = setOf(
        UIntSerializer.descriptor,
        ULongSerializer.descriptor,
        UByteSerializer.descriptor,
        ULongSerializer2.descriptor
)

internal fun SerialDescriptor.isInlineType() = isInline && inlineTypes.contains(this)
