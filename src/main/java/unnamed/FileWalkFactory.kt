/*
 * Both constructors call `FileWalkBase` with 0, and the static `createWalk` wraps a file and walk
 * direction in a new `FileWalkSequence`.
 */
package unnamed

import java.io.File
import kotlin.io.FileWalkDirection

open class FileWalkFactory : FileWalkBase {
    constructor() : super(0)

    constructor(marker: Int) : super(0)

    companion object {
        @JvmStatic
        fun createWalk(file: File, direction: FileWalkDirection): FileWalkSequence {
            return FileWalkSequence(file, direction)
        }
    }
}
