/*
 * Removes every key found in bannedParams from a Bundle when enabled is true, and records the
 * removed keys as a JSON array string under "_bannedParams". The whole method is skipped once
 * CrashTracker.isCrashed reports this class.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;

import org.json.JSONArray;

public final class BannedParamsFilter {
   public static final BannedParamsFilter INSTANCE = new BannedParamsFilter();
   public static boolean enabled;
   public static HashSet bannedParams = new HashSet();

   public static final void filterBannedParams(Bundle parameters) {
      if (!CrashTracker.isCrashed(BannedParamsFilter.class)) {
         try {
            if (enabled && parameters != null) {
               JSONArray removedBannedParams = new JSONArray();

               for(String param : (HashSet<String>) bannedParams) {
                  if (parameters.containsKey(param)) {
                     parameters.remove(param);
                     removedBannedParams.put(param);
                  }
               }

               // The marker key is only added when something was removed. For example, banned {b,
               // x} applied to keys {a, b} leaves a plus _bannedParams holding ["b"].
               if (removedBannedParams.length() > 0) {
                  parameters.putString("_bannedParams", removedBannedParams.toString());
               }
            }

         } catch (Throwable e) {
            CrashTracker.recordCrash(BannedParamsFilter.class, e);
         }
      }
   }
}
