/*
 * DefaultTag is the single instance of ColorUtils2, and its toString returns the simple class
 * name.
 */
package unnamed

object DefaultTag : ColorUtils2() {
    override fun toString(): String = DefaultTag::class.java.simpleName
}
