/*
 * Moves a ServiceHolder's wrapped AbstractIdleService through one lifecycle step, picking start-up
 * or shut-down by phase, and reports the outcome back to the holder.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractIdleService;

public final class ServiceStateTask implements Runnable {
   public final int phase;
   public final ServiceHolder service;

   public ServiceStateTask(ServiceHolder service, int phase) {
      this.phase = phase;
      this.service = service;
   }

   @Override
   public final void run() {
      // phase 0 shuts the service down, any other phase starts it up
      switch (this.phase) {
         case 0: {
            ServiceHolder s = this.service;
            // getClass() here only forces a NullPointerException when service is null.
            s.getClass();

            try {
               ((AbstractIdleService)s.idleService).shutDown();
               s.notifyStopped();
            } catch (Throwable e) {
               // Any failure, including an Error, goes to LoopEffect.handleThrowable and is then
               // reported with notifyFailed in place of the success notice.
               LoopEffect.handleThrowable(e);
               s.notifyFailed(e);
            }
            break;
         }
         default: {
            ServiceHolder s = this.service;
            s.getClass();

            try {
               ((AbstractIdleService)s.idleService).startUp();
               s.notifyStarted();
            } catch (Throwable e) {
               LoopEffect.handleThrowable(e);
               s.notifyFailed(e);
            }
         }
      }
   }
}
