/*
 * Interface that adds no members to Closeable; implementers supply close().
 */
package unnamed;

import java.io.Closeable;

public interface AutoCloseableResource extends Closeable {
}
