/*
 * Fills in default arguments before calling the matching PermissionHelper method. Each bit set in
 * mask replaces the caller's value with the default, and a non-null superCall is rejected with
 * UnsupportedOperationException. The defaults are null for the onGranted and onDenied callbacks
 * and true for showRationale.
 */
package unnamed;

import com.zalveria.android.util.PermissionHelper;
import com.zalveria.android.util.analytics.Analytics;

import kotlin.jvm.functions.Function0;

public abstract class PermissionHelperDefaults {
   public static void withReadStoragePermission$default(PermissionHelper helper, Function0 onGranted, Function0 onDenied, int mask, Object superCall) {
      if (superCall != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: withReadStoragePermission");
      } else {
         // Bit 1 selects onGranted and bit 2 selects onDenied. For example, mask 3 replaces both
         // with null, while mask 2 replaces only onDenied.
         if ((mask & 1) != 0) {
            onGranted = (Function0)null;
         }

         if ((mask & 2) != 0) {
            onDenied = (Function0)null;
         }

         helper.withReadStoragePermission(onGranted, onDenied);
      }
   }

   /**
    * Uses the same mask layout as withReadStoragePermission$default.
    */
   public static void withWriteStoragePermission$default(PermissionHelper helper, Function0 onGranted, Function0 onDenied, int mask, Object superCall) {
      if (superCall != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: withWriteStoragePermission");
      } else {
         if ((mask & 1) != 0) {
            onGranted = (Function0)null;
         }

         if ((mask & 2) != 0) {
            onDenied = (Function0)null;
         }

         helper.withWriteStoragePermission(onGranted, onDenied);
      }
   }

   /**
    * Bit 1 is never tested, so screen is always passed as given. Bit 2 sets showRationale, bit 4
    * clears onGranted and bit 8 clears onDenied. For example, mask 12 clears both callbacks and
    * keeps the caller's showRationale.
    */
   public static void withNotificationPermission$default(PermissionHelper helper, Analytics.Screen screen, boolean showRationale, Function0 onGranted, Function0 onDenied, int mask, Object superCall) {
      if (superCall != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: withNotificationPermission");
      } else {
         if ((mask & 2) != 0) {
            showRationale = true;
         }

         if ((mask & 4) != 0) {
            onGranted = (Function0)null;
         }

         if ((mask & 8) != 0) {
            onDenied = (Function0)null;
         }

         helper.withNotificationPermission(screen, showRationale, onGranted, onDenied);
      }
   }

   public static void withCameraPermission$default(PermissionHelper helper, Function0 onGranted, Function0 onDenied, boolean showRationale, int mask, Object superCall) {
      if (superCall != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: withCameraPermission");
      } else {
         if ((mask & 1) != 0) {
            onGranted = (Function0)null;
         }

         if ((mask & 2) != 0) {
            onDenied = (Function0)null;
         }

         // Here showRationale is the last parameter, so its bit is 4 rather than 2 as in
         // withNotificationPermission$default. For example, mask 5 clears onGranted and forces
         // showRationale to true.
         if ((mask & 4) != 0) {
            showRationale = true;
         }

         helper.withCameraPermission(onGranted, onDenied, showRationale);
      }
   }
}
