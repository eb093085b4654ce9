/*
 * Describes a JSON object to kotlinx.serialization as a map of String keys to JsonElement values,
 * reporting MAP kind under a fixed serial name. Index lookups, element descriptors and annotations
 * are delegated to a map descriptor built once from the String and JsonElement serializers. Count,
 * names, kind and flags are fixed here.
 */
package unnamed

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.JsonElement

@OptIn(SealedSerializationApi::class)
object JsonObjectDescriptor : SerialDescriptor {

    private val mapDescriptor: SerialDescriptor =
        MapSerializer(String.serializer(), JsonElement.serializer()).descriptor

    override val serialName: String = "kotlinx.serialization.json.JsonObject"

    override fun getElementIndex(name: String): Int {
        return mapDescriptor.getElementIndex(name)
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return mapDescriptor.getElementDescriptor(index)
    }

    /**
     * Two elements, key then value, as for any map descriptor; getElementName names them by index,
     * "0" and "1".
     */
    override val elementsCount: Int
        get() = 2

    override fun getElementName(index: Int): String {
        return index.toString()
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        return mapDescriptor.getElementAnnotations(index)
    }

    override val annotations: List<Annotation>
        get() = emptyList()

    override val kind: SerialKind
        get() = StructureKind.MAP

    override fun isElementOptional(index: Int): Boolean {
        mapDescriptor.isElementOptional(index)
        return false
    }

    override val isInline: Boolean
        get() = false

    override val isNullable: Boolean
        get() = false
}
