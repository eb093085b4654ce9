/*
 * Static shortcuts that forward a Runnable, a Runnable with a result value, or a Callable to the
 * matching method of a zzhbf executor and return its Future unchanged.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhbf;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public abstract class FutureSubmitter {
   public static Future submit(zzhbf executor, Runnable runnable) {
      return executor.zza(runnable);
   }

   public static Future submitWithResult(zzhbf executor, Runnable runnable, Object result) {
      return executor.zzb(runnable, result);
   }

   public static Future submitCallable(zzhbf executor, Callable callable) {
      return executor.zzc(callable);
   }
}
