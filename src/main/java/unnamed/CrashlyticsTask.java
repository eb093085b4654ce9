/*
 * Defers one of two static CrashlyticsCore calls to whichever thread runs it. Type 0 selects j and
 * any other value selects f, each given the stored core and settings provider.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

public final class CrashlyticsTask implements Runnable {
   public final int type;
   public final CrashlyticsCore core;
   public final SettingsProvider settingsProvider;

   public CrashlyticsTask(CrashlyticsCore core, SettingsProvider settingsProvider, int type) {
      this.type = type;
      this.core = core;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         CrashlyticsCore.j(this.core, this.settingsProvider);
         break;
      default:
         CrashlyticsCore.f(this.core, this.settingsProvider);
      }

   }
}
