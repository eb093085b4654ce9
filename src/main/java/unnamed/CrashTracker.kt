/*
 * Records each object that reports a crash while enabled, in a weak set, so recorded objects can
 * still be garbage collected; isCrashed reads that set.
 */
package unnamed

import java.util.Collections
import java.util.WeakHashMap

object CrashTracker {

    @JvmField
    var enabled: Boolean = false

    @JvmField
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun recordCrash(obj: Any, throwable: Throwable?) {
        // While disabled nothing is recorded, so isCrashed stays false for objects reported then.
        if (!enabled) return

        trackedObjects.add(obj)
        if (com.facebook.y.c()) {
            CrashAnalyzer.analyze(throwable)
            PaidSubscriptionIntents.load(throwable, InstrumentType.CrashShield).save()
        }
    }

    @JvmStatic
    fun isCrashed(obj: Any): Boolean {
        return trackedObjects.contains(obj)
    }
}
