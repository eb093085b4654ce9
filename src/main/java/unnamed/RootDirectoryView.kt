/*
 * Abstract subclass of RootDirectory that passes its root directory through and adds no members.
 */
package unnamed

import java.io.File

abstract class RootDirectoryView(rootDir: File) : RootDirectory(rootDir) {
}
