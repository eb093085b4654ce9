/*
 * Describes a walk over the file tree under root, with a direction, enter, leave and failure
 * callbacks, and a depth limit; each call to iterator hands this configuration to a new
 * FileTreeIterator.
 */
package unnamed

import java.io.File
import java.io.IOException
import kotlin.io.FileWalkDirection

class FileWalkSequence(
    val root: File,
    val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    val enter: Function1<File, Boolean>,
    val leave: Function1<File, Unit>,
    val fail: Function2<File, IOException, Unit>,
    val maxDepth: Int = Integer.MAX_VALUE,
) : Sequence<File> {
    public override fun iterator(): Iterator<File> {
        return FileTreeIterator(this)
    }
}
