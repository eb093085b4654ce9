/*
 * Deferred supplier whose behavior is fixed by the mode passed at construction. Mode 0 builds a
 * one-entry header map from the config's SDK base and version. Any other mode builds an exporter
 * through OtelExporterFactory from the settings and the resource attributes.
 */
package unnamed;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class SdkExportSupplier implements Function0 {
   public final int mode;
   public final SdkConfigHolder config;

   public SdkExportSupplier(SdkConfigHolder configHolder, int i) {
      this.mode = i;
      this.config = configHolder;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            // SDK version header sent with exported data
            return MapsKt.mapOf(TuplesKt.to("SDK-Version", "onesignal/" + this.config.settings.getSdkBase() + "/" + this.config.settings.getSdkBaseVersion()));
         default:
            // The attributes are read on each invoke, not at construction, and the cast to a
            // string map is unchecked.
            Map<String, String> resourceAttrs = (Map)this.config.resourceAttrs.getValue();
            SdkSettings settings = this.config.settings;
            return OtelExporterFactory.create(
               settings.getAppIdForHeaders(), settings.getApiBaseUrl(), resourceAttrs, settings.isOtelExporterLoggingEnabled()
            );
      }
   }
}
