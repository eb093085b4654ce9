/*
 * A cancellable HTTP call that runs either synchronously through `execute`, whose response may be
 * null, or asynchronously through `enqueue` with a callback.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpCall {

    void cancel();

    void enqueue(@NotNull HttpCallback callback);

    @Nullable
    HttpResponse execute();

    boolean isCanceled();
}
