/*
 * Runnable that does one of three things, chosen by mode: it opens a camera and posts the result
 * to the main thread, it scrolls a calendar's list, or it updates a navigation item's indicator.
 * The target and value fields are read according to that mode.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;

public final class DispatchRunnable3 implements Runnable {
    public final Object target;
    public final int value;

    /**
     * Mode 0 uses value as a camera id and ignores target. Mode 1 treats target as a
     * MaterialCalendar. Any other mode treats target as a NavigationBarItemView.
     */
    public final int mode;

    public DispatchRunnable3(final Object target, final int value, final int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        switch (mode) {
            case 0: {
                final int cameraId = this.value;
                Camera open = null;
                try {
                    // -1 opens the default camera
                    open = cameraId == -1 ? Camera.open() : Camera.open(cameraId);
                }
                catch (Exception ex) {}
                // If opening throws, open stays null and the null is still posted, so the
                // receiving runnable must handle a failed open.
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(2, this, false, open));
                return;
            }
            case 1: {
                ((MaterialCalendar) this.target).recyclerView.smoothScrollToPosition(this.value);
                return;
            }
            default: {
                ((NavigationBarItemView) this.target).updateActiveIndicatorLayoutParams(this.value);
                return;
            }
        }
    }
}
