package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * ThreadFactory implementation that names the created threads and marks them as daemon threads.
 */
public final class NamedThreadFactory4 
        extends AtomicLong implements ThreadFactory {

    private static final long serialVersionUID = -7789753024099756196L;

    public final String prefix;

    public final int priority;

    public final boolean daemon;

    /**
     * Constructs a NamedThreadFactory instance with the given name prefix and normal priority;
     * the threads created by this factory are plain {@link Thread} instances.
     *
     * @param prefix the prefix of the generated threads' name.
     */
    public NamedThreadFactory4(String prefix) {
        this(prefix, Thread.NORM_PRIORITY, false);
    }

    /**
     * Constructs a NamedThreadFactory instance with the given name prefix, priority and
     * thread kind
     *
     * @param prefix the prefix of the generated threads' name.
     * @param priority the priority of the generated threads
     * @param defaultDaemon if true, the generated threads will be {@link PriorityThread} instances.
     */
    public NamedThreadFactory4(String prefix, int priority, boolean defaultDaemon) {
        this.prefix = prefix;
        this.priority = priority;
        this.daemon = defaultDaemon;
    }

    @Override
    public Thread newThread(Runnable r) {

        // The counter gives unique names per factory, even across threads: prefix-1, prefix-2, and
        // so on.
        String name = prefix + '-' + incrementAndGet(); 

        Thread t;
        if (daemon) {
            t = new PriorityThread(r, name);
        } else {
            t = new Thread(r, name);
        }
        // Thread.setPriority throws IllegalArgumentException if the value is outside
        // MIN_PRIORITY..MAX_PRIORITY.
        t.setPriority(priority);
        // Every thread is a daemon whatever the flag says. The flag only chooses between
        // PriorityThread and Thread. Daemon threads do not keep the JVM alive.
        t.setDaemon(true); 
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + prefix  + "]";
    }
}
