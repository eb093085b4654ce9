/*
 * Callback that writes to an OutputTarget and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ThrowingConsumer {
    void accept2(OutputTarget obj) throws IOException;
}
