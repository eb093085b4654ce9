/*
 * Builds cache keys for File data from the path, optionally followed by the last-modified time so
 * that an edited file gets a new key.
 */
package unnamed;

import java.io.File;

public final class FileKeyFactory implements CacheKeyer {
    public final boolean useLastModified;

    public FileKeyFactory(boolean useLastModified) {
        this.useLastModified = useLastModified;
    }

    @Override
    public final String toKey(Object data, ImageRequestOptions imageRequestOptionMap) {
        File file = (File) data;
        if (this.useLastModified) {
            // Example: /a/b.png modified at 1000 gives "/a/b.png:1000"; File.lastModified returns
            // 0 for a missing file.
            return file.getPath() + ":" + file.lastModified();
        }
        return file.getPath();
    }
}
