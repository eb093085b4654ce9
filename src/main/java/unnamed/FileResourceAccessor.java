/*
 * Abstraction for opening a File as some object, reporting that object's type, and closing it.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileResourceAccessor {
    Object open(File file) throws FileNotFoundException;

    Class getType();

    void close(Object obj) throws IOException;
}
