/*
 * Gives WindowInfoTracker operations as static companion methods that Java can call through
 * JvmStatic. getOrCreate, overrideDecorator and reset forward directly to the tracker's companion.
 * layoutInfoFlow returns the tracker's window layout flow for an Activity context. The class is
 * abstract and declares nothing outside its companion, so it is used only through these static
 * calls.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowInfoTrackerDecorator
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.Flow

public abstract class WindowInfoTrackerCompat {
    public companion object {
        init {
            // Touches the tracker companion so it is initialized together with this class
            WindowInfoTracker.Companion
        }

        public @JvmStatic fun currentLayoutInfo(tracker: WindowInfoTracker, context: Context): WindowLayoutInfo {
            throw NotImplementedError("Method was not implemented.")
        }

        public @JvmStatic fun supportedValues(tracker: WindowInfoTracker): List<Any?> {
            throw NotImplementedError("Method was not implemented.")
        }

        public @JvmStatic fun layoutInfoFlow(tracker: WindowInfoTracker, context: Context): Flow<WindowLayoutInfo> {
            // Only an Activity context produces a flow; any other context, such as an application
            // context, leads to NotImplementedError.
            val activity = context as? Activity
            val flow = activity?.let { tracker.windowLayoutInfo(it) }
            return flow ?: throw NotImplementedError(
                "Must override windowLayoutInfo(context) and provide an implementation."
            )
        }

        public @JvmStatic fun getOrCreate(context: Context): WindowInfoTracker {
            return WindowInfoTracker.getOrCreate(context)
        }

        public @JvmStatic fun noop() {
            Unit
        }

        /**
         * The installed decorator stays in effect for trackers from getOrCreate until reset
         * restores the default.
         */
        public @JvmStatic fun overrideDecorator(
            overridingDecorator: WindowInfoTrackerDecorator
        ) {
            WindowInfoTracker.overrideDecorator(overridingDecorator)
        }

        public @JvmStatic fun reset() {
            WindowInfoTracker.reset()
        }
    }
}
