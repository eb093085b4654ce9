/*
 * Creates threads through the platform default factory, wraps each task in a MultiCaseRunnable
 * that also receives this factory, and names each thread with the prefix plus a running count.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory3 implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    /**
     * Shared by all newThread calls; getAndIncrement gives each thread a distinct number from 0
     * up, so the prefix "io" yields "io Thread #0", then "io Thread #1".
     */
    public final AtomicLong threadCount = new AtomicLong();

    public NamedThreadFactory3(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // The wrapper keeps a reference to this factory, whose public fields include priority and
        // threadPolicy.
        Thread thread = DEFAULT_FACTORY.newThread(new MultiCaseRunnable(20, this, runnable));
        Locale locale = Locale.ROOT;
        thread.setName(this.namePrefix + " Thread #" + this.threadCount.getAndIncrement());
        return thread;
    }
}
