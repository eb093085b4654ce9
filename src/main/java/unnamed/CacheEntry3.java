/*
 * Holds one cache key's per-value state under the cache directory: a length and two file paths for
 * each of the cache's valueCount slots. The constructor derives every path once, and
 * lengthsAsString renders the lengths as text.
 */
package unnamed;

import java.io.File;

public final class CacheEntry3 {
    public final DiskCache cache;
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;

    public boolean readable;
    public CacheEditor currentEditor;

    public CacheEntry3(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;

        int valueCount = cache.valueCount;
        File directory = cache.directory;

        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];

        // The builder holds "key." and is cut back to that prefix after each slot, so for key
        // "abc" slot 2 yields "abc.2" and "abc.2.tmp".
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        int truncateTo = builder.length();

        for (int i = 0; i < valueCount; i++) {
            builder.append(i);
            cleanFiles[i] = new File(directory, builder.toString());
            builder.append(".tmp");
            dirtyFiles[i] = new File(directory, builder.toString());
            builder.setLength(truncateTo);
        }
    }

    /**
     * Each length gets a leading space, so lengths {3, 10} give " 3 10", and zero slots give an
     * empty string.
     */
    public final String lengthsAsString() {
        StringBuilder builder = new StringBuilder();
        for (long length : lengths) {
            builder.append(' ').append(length);
        }
        return builder.toString();
    }
}
