/*
 * Guava ByteSink for a file path: each openStream call opens a fresh stream with
 * Files.newOutputStream and the stored open options.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.io.ByteSink;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.util.Arrays;

public final class PathByteSink extends ByteSink {

    public final Path path;
    public final OpenOption[] options;

    public PathByteSink(Path path, OpenOption[] options) {
        this.path = Preconditions.checkNotNull(path);
        // Cloned so that later changes to the caller's array leave this sink unchanged.
        this.options = options.clone();
    }

    @Override
    public OutputStream openStream() throws IOException {
        return Files.newOutputStream(path, options);
    }

    @Override
    public String toString() {
        return "MoreFiles.asByteSink(" + path + ", " + Arrays.toString(options) + ")";
    }
}
