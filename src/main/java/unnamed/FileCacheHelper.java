/*
 * Static helpers around a task object: one tests k().exists(), the other writes through l() after
 * deleting whatever already exists at k().
 */
package unnamed;

import com.ironsource.sdk.utils.IronSourceStorageUtils;

import kotlin.Result$Companion;
import kotlin.jvm.functions.Function1;

public abstract class FileCacheHelper {
    public static boolean fileExists(com.ironsource.e5 task) {
        return task.k().exists();
    }

    public static void writeFile(com.ironsource.e5 task) {
        task.l().a(task);
        if (task.k().exists()) {
            IronSourceStorageUtils.deleteFile(task.k());
        }
        // Any exception is passed to com.ironsource.m4.d().a and then delivered to the task's i()
        // callback as a failed result instead of propagating.
        try {
            task.l().a(task.k(), task.d().value(), 5, 5);
        } catch (Exception e) {
            com.ironsource.m4.d().a(e);
            Function1 callback = task.i();
            Result$Companion result$Companion = ResultBox.Companion;
            callback.invoke(new ResultBox(ResultKt.createFailure(e)));
        }
    }
}
