/*
 * Wraps one of several targets as a java.util.concurrent.Executor, with kind choosing how execute
 * hands off each Runnable. The options are a static helper of Guava's
 * AbstractExecutionThreadService or AbstractIdleService, an Android Handler's post, or a Compose
 * text-input helper given a Choreographer.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;

import com.google.common.util.concurrent.AbstractExecutionThreadService;
import com.google.common.util.concurrent.AbstractIdleService;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final int kind;
    public final Object target;

    public ExecutorAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // kind must match the actual type of target, because each branch casts target and a
        // mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                AbstractExecutionThreadService.a((AbstractExecutionThreadService) this.target, runnable);
                return;
            case 1:
                AbstractIdleService.a((AbstractIdleService) this.target, runnable);
                return;
            case 2:
                ((Handler) this.target).post(runnable);
                return;
            default:
                TextInputServiceAndroid_androidKt.a((Choreographer) this.target, runnable);
                return;
        }
    }
}
