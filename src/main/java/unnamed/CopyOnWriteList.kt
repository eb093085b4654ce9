/*
 * Wraps a list so that reads go straight to the source list until the first add, removeAt or set,
 * which swaps the internal reference for an ArrayList copy used by every later read and write.
 * Whether the copy exists is tracked only by reference identity between mutableList and
 * immutableList. Serialization stores a plain ArrayList of the current contents.
 */
package unnamed

import java.io.ObjectStreamException
import java.io.Serializable
import java.util.ArrayList
import kotlin.collections.AbstractMutableList

// Shares the given list until the first mutation, then switches to a private ArrayList copy.
class CopyOnWriteList<T>(private val immutableList: List<T>) : AbstractMutableList<T>(), RandomAccess, Serializable {
    /**
     * Starts as the very same reference as immutableList; the === checks below depend on that
     * identity, not on equal contents.
     */
    private var mutableList: List<T> = immutableList

    /**
     * Java serialization writes an ArrayList snapshot in place of this object, so reading it back
     * yields an ArrayList, not a CopyOnWriteList.
     */
    @Throws(ObjectStreamException::class)
    private fun writeReplace(): Any = ArrayList(mutableList)

    /**
     * Every mutator repeats this copy check; a new mutator without it would fail the ArrayList
     * cast or write into the shared source. The copy is made before the bounds check, so an
     * out-of-range add still leaves a private copy.
     */
    override fun add(index: Int, element: T) {
        if (mutableList === immutableList) {
            mutableList = ArrayList(immutableList)
        }
        (mutableList as ArrayList<T>).add(index, element)
    }

    override fun get(index: Int): T {
        return mutableList[index]
    }

    override val size: Int
        get() = mutableList.size

    override fun removeAt(index: Int): T {
        if (mutableList === immutableList) {
            mutableList = ArrayList(immutableList)
        }
        return (mutableList as ArrayList<T>).removeAt(index)
    }

    override fun set(index: Int, element: T): T {
        if (mutableList === immutableList) {
            mutableList = ArrayList(immutableList)
        }
        return (mutableList as ArrayList<T>).set(index, element)
    }

}
