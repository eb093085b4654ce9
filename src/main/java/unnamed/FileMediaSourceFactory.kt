/*
 * Wraps a file as a disk media source, taking its MIME type from the text after the last dot, so
 * "a.png" looks up "png" and a name with no dot looks up "".
 */
package unnamed

import android.webkit.MimeTypeMap
import java.io.File

class FileMediaSourceFactory(val file: File) : MediaFetcher {

    override suspend fun fetch(): Any = file.run {
        FileMediaSource(
            src = FileBackedSource(FilePaths.fromFile(this), FileSystems.system, null, null),
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "")),
            dataSource = DrawableStyle.DISK
        )
    }
}
