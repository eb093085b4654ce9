/*
 * Holds a Context and computes the total byte length of a file or directory tree by recursion.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class StorageUtils {

    public final Context context;

    public StorageUtils(Context context) {
        this.context = context;
    }

    public static long directorySize(File file) {
        if (!file.isDirectory()) return file.length();

        long sum = 0;
        final File[] children = file.listFiles();
        // listFiles returns null for a directory it cannot list, which then adds 0.
        if (children != null) for (int i = 0; i < children.length; i++) {
            sum += directorySize(children[i]);
        }
        return sum;
    }
}
