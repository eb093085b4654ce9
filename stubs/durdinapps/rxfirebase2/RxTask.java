/*
 * Part of the RxFirebase2 stand-in: a Task started on subscribe, its result as a Maybe (a null result
 * completes empty, a failure is the error).
 */
package durdinapps.rxfirebase2;

import com.google.android.gms.tasks.Task;
import io.reactivex.Maybe;
import java.util.concurrent.Callable;

final class RxTask {
    private RxTask() {
    }

    static <T> Maybe<T> maybe(Callable<Task<T>> start) {
        return Maybe.create(emitter -> start.call()
            .addOnSuccessListener(Runnable::run, result -> {
                if (result == null) emitter.onComplete();
                else emitter.onSuccess(result);
            })
            .addOnFailureListener(Runnable::run, emitter::tryOnError));
    }
}
