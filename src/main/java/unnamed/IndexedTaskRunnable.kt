/*
 * Runs one of several operations on the two stored strings, chosen by the index given at
 * construction. Any index other than 0 to 3 stores the strings as a preference key and value.
 */
package unnamed

import com.facebook.appevents.y
import dev.skomlach.biometric.compat.impl.permissions.SensorBlockedFallbackFragment
import dev.skomlach.common.device.DeviceInfoManager

class IndexedTaskRunnable(
    @JvmField val first: String,
    @JvmField val second: String,
    @JvmField val index: Int
) : Runnable {

    override fun run() {
        val first = this.first
        val second = this.second
        when (index) {
            0 -> DeviceInfoManager.a(first, second)
            1 -> SensorBlockedFallbackFragment.Companion.a(first, second)
            2 -> {
                @Suppress("UNUSED_VARIABLE")
                val views = ViewCollector.views
                SuggestedEventProcessor.processResult(first, second, FloatArray(0))
            }
            3 -> com.mbridge.msdk.config.component.common.util.c.c(first, second)
            else -> {
                // Nothing is written while CrashGuard reports y disabled. Otherwise any Throwable,
                // including one from loading the store, goes to CrashGuard.handleThrowable instead
                // of leaving run.
                if (!CrashGuard.isDisabled(y::class.java)) {
                    try {
                        // Make sure the store is loaded before writing into its preferences
                        if (!y.c.get()) {
                            y.a.b()
                        }
                        // apply() commits asynchronously, so the value may not be persisted when
                        // run returns.
                        y.b_3.edit().putString(first, second).apply()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(y::class.java, e)
                    }
                }
            }
        }
    }
}
