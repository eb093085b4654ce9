/*
 * Static helpers that hand ad-event data to a zzbrs receiver in one of four shapes: a JSON object
 * as a string, a function-call script, a script aimed at window.AFMA_ReceiveMessage, or a map
 * converted to JSON first.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbrs;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AfmaEventDispatcher {
   public static void dispatchJsonEvent(zzbrs receiver, String event, JSONObject json) {
      receiver.zzc(event, json.toString());
   }

   public static void dispatchStringEvent(zzbrs receiver, String function, String argument) {
      // Capacity hint for the builder; String.valueOf turns a null argument into "null", which
      // matches what append writes below.
      int length = MoshiAdapters.sumLength(1, String.valueOf(argument).length(), function);
      StringBuilder builder = new StringBuilder(length + 2);
      // For function "f" and argument "x" the script is "f(x);".
      builder.append(function).append("(").append(argument).append(");");
      receiver.zza(builder.toString());
   }

   public static void dispatchAfmaEvent(zzbrs receiver, String event, JSONObject json) {
      // The pieces form a JavaScript call to window.AFMA_ReceiveMessage with the event name and
      // JSON, falling back to an empty function when that handler is not defined, so the script
      // does not fail on a page without it.
      StringBuilder builder = StringConcat.concatFiveStrings("(window.AFMA_ReceiveMessage || function() {})('", event, "',", json.toString(), ");");
      String script = builder.toString();
      int unused = zze.zza;
      zzo.zzd("Dispatching AFMA event: ".concat(script));
      receiver.zza(builder.toString());
   }

   public static void dispatchMapEvent(zzbrs receiver, String event, Map params) {
      JSONObject json;
      try {
         json = zzay.zza().zzm(params);
      } catch (JSONException e) {
         int unused = zze.zza;
         zzo.zzi("Could not convert parameters to JSON.");
         // A failed conversion ends the call here, so the receiver is never handed anything for
         // this event.
         return;
      }

      receiver.zzd(event, json);
   }
}
