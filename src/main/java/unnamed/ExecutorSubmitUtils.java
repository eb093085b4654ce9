/*
 * Static wrappers that pass runnables, runnables with a fixed result, and callables to
 * ListeningExecutorService.submit and return its future as a plain Future.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public abstract class ExecutorSubmitUtils {
    public static Future submitRunnable(ListeningExecutorService service, Runnable r) {
        return service.submit(r);
    }

    /**
     * The returned future completes with result once r returns normally.
     */
    public static Future submitRunnableWithResult(ListeningExecutorService service, Runnable r, Object result) {
        return service.submit(r, result);
    }

    public static Future submitCallable(ListeningExecutorService service, Callable callable) {
        return service.submit(callable);
    }
}
