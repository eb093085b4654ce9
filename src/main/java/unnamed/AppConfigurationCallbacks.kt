/*
 * Keeps the shared configuration current: each change is logged when logging is enabled, stored as
 * a soft reference in AppContextHolder, then signalled by posting Unit to configurationChanged.
 */
package unnamed

import android.content.ComponentCallbacks
import android.content.res.Configuration

import java.lang.ref.SoftReference

class AppConfigurationCallbacks : ComponentCallbacks {
    override fun onLowMemory() {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        val msgs = arrayOf<Any?>("AndroidContext", "onConfigurationChanged $newConfig")
        if (LogSettings.enabled) {
            Logger.log(2, "LogCat", msgs)
        }
        AppContextHolder.configurationRef.set(SoftReference(newConfig))
        AppContextHolder.configurationChanged.postValue(Unit)
    }
}
