package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/** Holds the last started activity without keeping it alive. */
class ActivityTracker {
    var currentActivity: WeakReference<Activity>? = null
}
