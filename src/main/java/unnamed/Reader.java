/*
 * Callback-driven read contract whose single method may throw IOException or InterruptedException.
 */
package unnamed;

import java.io.IOException;

public interface Reader {
    void read(DrawableCallback callback) throws IOException, InterruptedException;
}
