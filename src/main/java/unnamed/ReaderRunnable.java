/*
 * Wraps an UncheckedFilterReader as an IORunnable; mode picks which of two static
 * UncheckedFilterReader methods run applies to the stored reader.
 */
package unnamed;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedFilterReader;

public final class ReaderRunnable implements IORunnable {
   public final int mode;
   public final UncheckedFilterReader reader;

   public ReaderRunnable(UncheckedFilterReader reader, int mode) {
      this.mode = mode;
      this.reader = reader;
   }

   @Override
   public final Runnable asRunnable() {
      // Both branches make the same call, so asRunnable does not depend on mode.
      switch(this.mode) {
      case 0:
         return org.apache.commons.io.function.k.a(this);
      default:
         return org.apache.commons.io.function.k.a(this);
      }
   }

   @Override
   public final void run() {
      switch(this.mode) {
      // Mode 0 runs h; every other value runs d.
      case 0:
         UncheckedFilterReader.h(this.reader);
         return;
      default:
         UncheckedFilterReader.d(this.reader);
      }
   }
}
