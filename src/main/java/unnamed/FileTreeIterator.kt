/*
 * Walks a file tree lazily from config.root and yields Files through AbstractIterator. The stack
 * holds one state per open directory, deepest on top. computeNext pops exhausted states and pushes
 * a new state for each subdirectory it enters. config.direction picks top-down or bottom-up
 * states.
 */
package unnamed

import java.io.File
import java.util.ArrayDeque

internal class FileTreeIterator(config: FileWalkSequence) : AbstractIterator<File>() {
    val config: FileWalkSequence = config

    val stack = ArrayDeque<DirectoryState>()

    /**
     * A root that is neither a directory nor a file ends iteration at once.
     */
    init {
        if (config.root.isDirectory)
            stack.push(createNode(config.root))
        else if (config.root.isFile)
            stack.push(FileNode(config.root))
        else
            done()
    }

    fun createNode(root: File): DirectoryNode = when (config.direction) {
        FileWalkDirection.TOP_DOWN -> TopDownDirectoryNode(this, root)
        FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryState(this, root)
    }

    override fun computeNext() {
        var next: File? = null

        // Descend into subdirectories until a file to emit is found; exhausted states are popped
        while (true) {
            val rootState = this.stack.peek()
            if (rootState == null) {
                next = null
                break
            }
            next = rootState.next()
            if (next == null) {
                this.stack.pop()
                continue
            }
            // A state's own root is emitted, not entered again. With maxDepth 1, the root state
            // alone fills the stack, so subdirectories are emitted without being opened.
            if (next == rootState.root || !next.isDirectory || this.stack.size >= this.config.maxDepth) break
            stack.push(createNode(next))
        }

        when (next) {
            null ->
                done()
            else ->
                setNext(next)
        }
    }
}
