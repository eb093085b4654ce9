/*
 * Gathers device memory inputs: the ActivityManager, the display metrics wrapped in a
 * FunctionAdapter4, and a float multiplier that starts at DEFAULT_MEMORY_FACTOR.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemorySizeBuilder {
    /**
     * 4 below API 26 and 1 from API 26 on, fixed when the class initializes.
     */
    public static final int DEFAULT_MEMORY_FACTOR = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    
    public final ActivityManager activityManager;
    public final FunctionAdapter4 bitmapCache;
    public final Context context;
    public float memoryMultiplier;
    
    public MemorySizeBuilder(final Context context) {
        this.memoryMultiplier = (float)MemorySizeBuilder.DEFAULT_MEMORY_FACTOR;
        this.context = context;
        this.activityManager = (ActivityManager)context.getSystemService("activity");
        this.bitmapCache = new FunctionAdapter4(context.getResources().getDisplayMetrics(), 9);
        // On API 26 or later, a device reporting low RAM gets a multiplier of 0 instead of 1.
        if (Build.VERSION.SDK_INT >= 26 && this.activityManager.isLowRamDevice()) {
            this.memoryMultiplier = 0.0f;
        }
    }
}
