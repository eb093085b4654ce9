/*
 * Singleton of process-wide device state: an anonymous id, an initialization flag, a sensor
 * listener and manager, a store, and atomic flags where first launch starts true and tracking
 * false.
 */
package unnamed

import android.hardware.SensorManager
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object DeviceIdentity {
    var anonymousId: String? = null
        private set
        get() {
            // After CrashGuard flags this class, reads give null; otherwise a random UUID is made
            // once and reused, and any throwable is recorded and yields null.
            if (CrashGuard.isCrashed(DeviceIdentity::class.java)) {
                return null
            }
            try {
                if (field == null) {
                    field = UUID.randomUUID().toString()
                }
                return field
            } catch (throwable: Throwable) {
                CrashGuard.recordCrash(DeviceIdentity::class.java, throwable)
                return null
            }
        }

    @Volatile
    var isInitialized: Boolean = false
        private set

    var listener: DeviceSensorListener? = null
        private set

    val store = DeviceStore()

    var sensorManager: SensorManager? = null
        private set

    val isFirstLaunch = AtomicBoolean(true)

    val isTracking = AtomicBoolean(false)
}
