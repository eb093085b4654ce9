/*
 * Zero-argument function bound to a ProcessDataManagerImpl that calls one of its static helpers
 * when invoked: mode 0 calls b and any other mode calls a, returning that result.
 */
package unnamed;

import com.google.firebase.sessions.ProcessDataManagerImpl;

import kotlin.jvm.functions.Function0;

public final class ProcessDataFunction implements Function0 {
   public final ProcessDataManagerImpl manager;
   public final int mode;

   public ProcessDataFunction(ProcessDataManagerImpl manager, int mode) {
      this.mode = mode;
      this.manager = manager;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            return ProcessDataManagerImpl.b(this.manager);
         default:
            return ProcessDataManagerImpl.a(this.manager);
      }
   }
}
