/*
 * Static helpers that combine Apache Commons IO file filters with AND, OR and NOT, and that turn a
 * filter's verdict into java.nio file-walk results.
 */
package unnamed;

import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.NotFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

public abstract class FileFilters {
    public static FileVisitResult fileVisitResult(IOFileFilter ioFileFilter, Path path, BasicFileAttributes basicFileAttributes) {
        // A null path counts as not accepted. The boolean verdict on path.toFile() is converted by
        // the library's default mapping from accept to FileVisitResult.
        return AbstractFileFilter.toDefaultFileVisitResult(path != null && ioFileFilter.accept(path.toFile()));
    }

    public static IOFileFilter and(IOFileFilter ioFileFilter, IOFileFilter ioFileFilter2) {
        return new AndFileFilter(ioFileFilter, ioFileFilter2);
    }

    public static boolean shouldVisit(IOFileFilter ioFileFilter, Path path) {
        // Calls the Path overload with null attributes and treats every result except TERMINATE as
        // a reason to visit.
        return ioFileFilter.accept(path, null) != FileVisitResult.TERMINATE;
    }

    public static IOFileFilter not(IOFileFilter ioFileFilter) {
        return new NotFileFilter(ioFileFilter);
    }

    public static IOFileFilter or(IOFileFilter ioFileFilter, IOFileFilter ioFileFilter2) {
        return new OrFileFilter(ioFileFilter, ioFileFilter2);
    }
}
