/*
 * Static no-ops: extension support always reports false, and reset does nothing.
 */
package unnamed;

import androidx.window.layout.adapter.WindowBackend;

public abstract class WindowSupport {
   public static boolean isExtensionSupported(WindowBackend backend) {
      return false;
   }

   public static void reset() {
   }
}
