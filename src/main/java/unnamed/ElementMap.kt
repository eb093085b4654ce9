/*
 * Holds elements keyed by string in insertion order; put replaces and returns any earlier element,
 * and snapshot passes the live map to ReadOnlyElementMap.
 */
package unnamed

class ElementMap(@Suppress("UNUSED_PARAMETER") kind: Int) {
    val map = LinkedHashMap<String, MapElement>()

    fun snapshot(): ReadOnlyElementMap = ReadOnlyElementMap(map)

    fun put(element: MapElement, key: String): MapElement? = map.put(key, element)
}
