/*
 * Iterator over an object, byte, int, long or short array, or an IterableSource. The constructor
 * picks the kind, and hasNext and next then share source and index. Arrays are read forward from
 * index 0. Primitive elements pass through hna, nna, tna or aoa before they are returned. Calling
 * next past the end of an array throws NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException

class t60 : Iterator<Any?> {
    // 0: object array, 1: IterableSource, 2: byte, 3: int, 4: long, 5: short array
    val kind: Int
    val source: Any
    var index: Int = 0

    constructor(array: Array<out Any?>) {
        kind = 0
        source = array
    }

    constructor(array: ByteArray) {
        kind = 2
        source = array
    }

    constructor(array: IntArray) {
        kind = 3
        source = array
    }

    constructor(array: LongArray) {
        kind = 4
        source = array
    }

    constructor(array: ShortArray) {
        kind = 5
        source = array
    }

    constructor(source: IterableSource) {
        kind = 1
        this.source = source
        // For an IterableSource, index counts the elements still to read, from size down to 0.
        index = source.size
    }

    override fun hasNext(): Boolean = when (kind) {
        0 -> index < (source as Array<*>).size
        1 -> index > 0
        2 -> index < (source as ByteArray).size
        3 -> index < (source as IntArray).size
        4 -> index < (source as LongArray).size
        else -> index < (source as ShortArray).size
    }

    override fun next(): Any? = when (kind) {
        0 -> try {
            (source as Array<*>)[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment so that index stays at size after a failed call.
            index--
            throw NoSuchElementException(e.message)
        }
        1 -> {
            // the counter runs down from size, so elements come out from the first one on
            val stack = source as IterableSource
            // With size 3, index goes 3, 2, 1, which reads elements[0], elements[1] and
            // elements[2].
            stack.elements[stack.size - index--]
        }
        2 -> {
            val array = source as ByteArray
            // The primitive kinds check bounds before incrementing, so a call past the end leaves
            // index unchanged.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            hna(array[index++])
        }
        3 -> {
            val array = source as IntArray
            if (index >= array.size) throw NoSuchElementException(index.toString())
            nna(array[index++])
        }
        4 -> {
            val array = source as LongArray
            if (index >= array.size) throw NoSuchElementException(index.toString())
            tna(array[index++])
        }
        else -> {
            val array = source as ShortArray
            if (index >= array.size) throw NoSuchElementException(index.toString())
            aoa(array[index++])
        }
    }
}
