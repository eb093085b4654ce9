/*
 * Sends an accessibility event of type 4 for the virtual view stored in virtualViewId, through the
 * slider's accessibilityHelper.
 */
package unnamed;

public final class SliderAccessibilityRunnable implements Runnable {
    public final com.google.android.material.slider.b slider;
    /**
     * Public and mutable, so callers can set the target before each run; it starts at -1.
     */
    public int virtualViewId;

    public SliderAccessibilityRunnable(com.google.android.material.slider.b slider) {
        this.slider = slider;
        this.virtualViewId = -1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.virtualViewId;
        com.google.android.material.slider.b slider = this.slider;
        slider.accessibilityHelper.sendEventForVirtualView(i, 4);
    }
}
