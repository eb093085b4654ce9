/*
 * Describes one file or directory as a tree node. Its metadata is fixed at construction, with -1
 * or null standing for unknown values.
 */
package unnamed

class CacheFileEntry(
    val canonicalPath: CanonicalFile,
    val directory: Boolean,
    val comment: String = "",
    val modifiedTime: Long = -1,
    val sizeBytes: Long = -1,
    val accessTime: Long = -1,
    val depth: Int = -1,
    val inode: Long = -1,
    val mode: Int = -1,
    val owner: Int = -1,
    val createdTime: Long? = null,
    val changedTime: Long? = null,
    val blockCount: Long? = null,
    val uid: Int? = null,
    val gid: Int? = null,
    val linkCount: Int? = null
) {
    /**
     * Starts empty and is filled after construction, which is how nested entries form a tree.
     */
    val children = ArrayList<CacheFileEntry>()
}
