package unnamed

import java.io.File

import kotlin.io.AccessDeniedException

/**
 * Internal class representing a directory while walking the file tree bottom-up:
 * the directory contents are returned before the directory itself.
 */
private class DirectoryWalkState(
    private val walker: FileTreeIterator,
    rootDir: File
) : RootDirectoryView(rootDir) {
    /** The directory contents to iterate. `null` means it has not been read yet. */
    private var children: Array<File>? = null

    /**
     * Set once the root has been handed out; after that, every further call only notifies `leave`
     * and ends.
     */
    private var rootReturned: Boolean = false
    /**
     * Position of the next child to return; advances by one per call until it reaches the array
     * size.
     */
    private var childIndex: Int = 0

    /**
     * Keeps a failed listing from being retried and `fail` from being called again on every later
     * call.
     */
    private var listingFailed = false

    /**
     * Return each file in the directory just once,
     * and the directory itself after its children,
     * and indicate that there are no more files afterward.
     */
    override fun next(): File? {
        val config = walker.config
        val rootDirectory = this.root

        // Don't attempt to list files if we already know they can't be listed
        if (!listingFailed && children == null) {
            // Notify `enter` and return `null` if it returned `false`:
            if (config.enter?.invoke(rootDirectory) == false) return null

            // If cannot read the contents of the directory
            // call the `fail` callback with a newly constructed exception:
            children = rootDirectory.listFiles()
            // `listFiles` gives `null` when the directory cannot be read; the root is still
            // returned below, just without children.
            if (children == null) {
                config.fail?.invoke(
                    rootDirectory, AccessDeniedException(
                        file = root,
                        reason = "Cannot list files in a directory"
                    )
                )
                listingFailed = true
            }
        }

        val unwrappedChildren = children
        // An empty or unreadable directory skips straight to returning the root.
        return if (unwrappedChildren != null && childIndex < unwrappedChildren.size) {
            // Take the next file from the directory contents
            unwrappedChildren[childIndex++]
        } else if (!rootReturned) {
            // Visit the root itself after all its children
            rootReturned = true
            rootDirectory
        } else {
            // Notify `leave` after the root was visited, so all of its children already were
            config.leave?.invoke(rootDirectory)
            null
        }
    }
}
