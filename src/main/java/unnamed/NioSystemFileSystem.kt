/*
 * A file system backed by java.nio.file. atomicMove moves a file with options from
 * ComponentDispatcher and turns nio errors into java.io exceptions. metadataOrNull reads basic
 * attributes with the no-follow option and converts them to FileMetadata. Along the way, zero
 * timestamps become null through D.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.FileSystemException
import java.nio.file.Files
import java.nio.file.NoSuchFileException
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.attribute.FileTime

class NioSystemFileSystem : CacheDispatcher() {
    companion object {
        // Zero means the timestamp is not available
        @JvmStatic
        fun D(fileTime: FileTime): Long? {
            val millis = fileTime.toMillis()
            return if (millis != 0L) millis else null
        }
    }

    override fun atomicMove(source: CanonicalFile, target: CanonicalFile) {
        val f: Path = source.toNioPath()
        val f2: Path = target.toNioPath()
        try {
            Files.move(f, f2, ComponentDispatcher.atomicMove(), ComponentDispatcher.replaceExisting())
        } catch (e: NoSuchFileException) {
            throw FileNotFoundException(e.message)
        } catch (unused: UnsupportedOperationException) {
            throw IOException("atomic move not supported")
        }
    }

    override fun toString(): String = "NioSystemFileSystem"

    override fun metadataOrNull(path: CanonicalFile): FileMetadata? {
        val f: Path = path.toNioPath()
        val readAttributes: BasicFileAttributes = try {
            Files.readAttributes(f, ComponentDispatcher.basicFileAttributesClass(), ComponentDispatcher.noFollowLinks())
        } catch (unused: FileSystemException) {
            return null
        }
        // The link target is read only when the entry itself is a symbolic link, and it is passed
        // to PathFactory.fromFile as a string with false.
        val readSymbolicLink: Path? = if (readAttributes.isSymbolicLink()) Files.readSymbolicLink(f) else null
        val isRegularFile: Boolean = readAttributes.isRegularFile()
        val isDirectory: Boolean = readAttributes.isDirectory()
        val fromFile: CanonicalFile? = if (readSymbolicLink != null) PathFactory.fromFile(readSymbolicLink.toString(), false) else null
        val size: Long = readAttributes.size()
        val creationTime: FileTime? = readAttributes.creationTime()
        // Null and zero timestamps both end up as null in the metadata.
        val createdAt: Long? = if (creationTime != null) D(creationTime) else null
        val lastModifiedTime: FileTime? = readAttributes.lastModifiedTime()
        val lastModifiedAt: Long? = if (lastModifiedTime != null) D(lastModifiedTime) else null
        val lastAccessTime: FileTime? = readAttributes.lastAccessTime()
        val lastAccessedAt: Long? = if (lastAccessTime != null) D(lastAccessTime) else null
        return FileMetadata(isRegularFile, isDirectory, fromFile, size, createdAt, lastModifiedAt, lastAccessedAt)
    }
}
