/*
 * Wraps a view's existing click listener. Each click first runs the previous listener, then passes
 * the event mapping, the root view and the host view to CodelessMatcher. Both views are held
 * weakly. Once a crash is recorded for this instance, later clicks return at once.
 */
package unnamed

import android.view.View
import java.lang.ref.WeakReference

class CodelessClickListener(
    val mapping: EventBinding,
    rootView: View,
    hostView: View
) : View.OnClickListener {
    /**
     * Read from hostView at construction time.
     */
    val existingListener = ViewHelper.existingClickListener(hostView)
    val rootViewRef: WeakReference<View> = WeakReference(rootView)
    val hostViewRef: WeakReference<View> = WeakReference(hostView)
    val isCodelessEnabled: Boolean = true

    override fun onClick(view: View) {
        if (IGNORE_CLOSURE_CRASH_TRACKER.isCrashed(this)) return
        try {
            existingListener?.onClick(view)

            // If either view has been collected, matching is skipped, even though the existing
            // listener already ran.
            val rootView = rootViewRef.get() ?: return
            val hostView = hostViewRef.get() ?: return
            CodelessMatcher.processEvent(
                mapping = mapping,
                rootView = rootView,
                hostView = hostView
            )
        } catch (t: Throwable) {
            // Any Throwable is recorded instead of rethrown, which disables this listener for
            // later clicks.
            IGNORE_CLOSURE_CRASH_TRACKER.recordCrash(this, t)
        }
    }
}
