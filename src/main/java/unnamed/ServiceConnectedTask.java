/*
 * When b runs, it converts the stored binder into an IInterface through the object returned by
 * ae.g, and hands that to the holder's connection with ae.n. It then calls ae.r, and ae.m with
 * false, and finally runs and clears the queued Runnables from ae.i.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

public final class ServiceConnectedTask extends com.google.android.play.integrity.internal.t {
   public final IBinder binder;
   public final ServiceHolder2 holder;

   public ServiceConnectedTask(ServiceHolder2 holder, IBinder binder) {
      super();
      this.holder = holder;
      this.binder = binder;
   }

   @Override
   public final void b() {
      ServiceHolder2 holder = this.holder;
      IInterface service = (IInterface) com.google.android.play.integrity.internal.ae.g((com.google.android.play.integrity.internal.ae) holder.connection)
            .a(this.binder);
      com.google.android.play.integrity.internal.ae.n((com.google.android.play.integrity.internal.ae) holder.connection, service);
      com.google.android.play.integrity.internal.ae.r((com.google.android.play.integrity.internal.ae) holder.connection);
      com.google.android.play.integrity.internal.ae.m((com.google.android.play.integrity.internal.ae) holder.connection, false);

      // The queued Runnables run only after the service object has been passed to ae.n. If one of
      // them throws, the rest are skipped and the list is not cleared.
      for (Runnable pending : (List<Runnable>) com.google.android.play.integrity.internal.ae.i((com.google.android.play.integrity.internal.ae) holder.connection)) {
         pending.run();
      }

      com.google.android.play.integrity.internal.ae.i((com.google.android.play.integrity.internal.ae) holder.connection).clear();
   }
}
