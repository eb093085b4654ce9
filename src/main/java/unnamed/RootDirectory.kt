/*
 * Base type holding a root File field and an abstract getRoot to implement.
 */
package unnamed

import java.io.File

abstract class RootDirectory(@JvmField val root: File) {

    abstract fun getRoot(): File
}
