/*
 * Task continuation that passes its Callable and the finished Task to one of four
 * CrashlyticsWorker static methods, chosen by kind.
 */
package unnamed;

import androidx.room.RxRoom;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import java.util.concurrent.Callable;

public final class TaskContinuation implements Continuation, EmitterSource {
   public final int kind;
   public final Callable callable;

   public TaskContinuation(Callable callable, int i) {
      this.kind = i;
      this.callable = callable;
   }

   @Override
   public void handle(DrawableCallback handler) {
      ((RxRoom.Companion) null).c(this.callable, handler);
   }

   @Override
   public Object then(Task task) {
      // kind 0, 1 and 2 select b, g and a; every other value, such as 3 or -1, falls through to f.
      switch (this.kind) {
         case 0:
            return CrashlyticsWorker.b(this.callable, task);
         case 1:
            return CrashlyticsWorker.g(this.callable, task);
         case 2:
            return CrashlyticsWorker.a(this.callable, task);
         default:
            return CrashlyticsWorker.f(this.callable, task);
      }
   }
}
