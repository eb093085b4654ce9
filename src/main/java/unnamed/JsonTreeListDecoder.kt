/*
 * Steps through a read-only list for decoding, using each position's string form as the tag that c
 * parses back to fetch the item.
 */
package unnamed

class JsonTreeListDecoder(
    json: JsonCodec,
    val array: ReadOnlyList
) : q3(json, null) {

    val size: Int = array.items.size
    /**
     * Starting at -1 makes the first call return 0; with 3 items calls yield 0, 1, 2, then -1.
     */
    var index: Int = -1

    override fun c(tag: String): c75 {
        return array.items[tag.toInt()] as c75
    }

    override fun decodeElementIndex(descriptor: w29): Int {
        val i = index
        return if (i < size - 1) {
            index = i + 1
            i + 1
        } else {
            -1
        }
    }

    override fun o(descriptor: w29, index: Int): String {
        return index.toString()
    }

    override fun q(): c75 {
        return array
    }
}
