/*
 * Closeable executor contract that reports running and terminated states and whose shutdown
 * returns a PendingResult.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;

import java.io.Closeable;

public interface ClosableExecutor extends Closeable {
    boolean isRunning();

    PendingResult shutdown();

    boolean isTerminated();
}
