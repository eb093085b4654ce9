/*
 * Runnable that registers activity lifecycle callbacks, builds the ads SDK's dynamic loader with
 * retries, then hands either the loader or the last load error to
 * DynamicLoaderFactory.doCallInitialize. Loader creation runs while locked on
 * DynamicLoaderFactory.class, so two runs of this code never build loaders at the same time. The
 * run ends by clearing the factory's sInitializing flag.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.facebook.ads.internal.util.common.ANActivityLifecycleCallbacksListener;

public final class DynamicLoadingInitializer implements Runnable {
    public final Context context;
    public final AudienceNetworkAds.InitListener initListener;
    public final boolean reportFailures;
    public final MultithreadedBundleWrapper settingsBundle;

    public DynamicLoadingInitializer(Context context, MultithreadedBundleWrapper multithreadedBundleWrapper, AudienceNetworkAds.InitListener initListener, boolean reportFailures) {
        this.context = context;
        this.reportFailures = reportFailures;
        this.settingsBundle = multithreadedBundleWrapper;
        this.initListener = initListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Throwable loadError;
        DynamicLoader dynamicLoader;
        ANActivityLifecycleCallbacksListener.registerActivityCallbacks(this.context);
        synchronized (DynamicLoaderFactory.class) {
            // up to three attempts; if all fail the loader stays null
            dynamicLoader = null;
            Throwable lastError = null;
            int i = 0;
            while (true) {
                try {
                    if (i < 3) {
                        dynamicLoader = DynamicLoaderFactory.doMakeLoader(this.context, false);
                    }
                    break;
                } catch (Throwable throwable) {
                    // Only the third failure records lastError; when reportFailures is false, that
                    // failure is also reported and the factory is switched to fallback mode.
                    if (i == 2) {
                        if (!this.reportFailures) {
                            DexLoadErrorReporter.reportDexLoadingIssue(this.context, DynamicLoaderFactory.createErrorMessage(throwable), 0.1d);
                            DynamicLoaderFactory.setFallbackMode(true);
                        }
                        lastError = throwable;
                    } else {
                        // The first two failures each wait 200 ms before the next attempt, so
                        // three failures cost about 400 ms of sleep in total.
                        SystemClock.sleep(200L);
                    }
                    i++;
                }
            }
            loadError = lastError;
        }
        // Runs after the lock is released; dynamicLoader is non-null only if an attempt succeeded,
        // and loadError is set only after three failures.
        DynamicLoaderFactory.doCallInitialize(this.context, dynamicLoader, loadError, this.reportFailures, this.settingsBundle, this.initListener);
        DynamicLoaderFactory.sInitializing.set(false);
    }
}
