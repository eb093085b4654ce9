/*
 * Thread factory whose output depends on kind: 0 gives a plain Thread named glide-active-resources
 * around a ThreadWrapper of mode 0, 1 gives a PriorityThread with 1, and anything else gives a
 * PriorityThread with 3.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ResourceThreadFactory implements ThreadFactory {

    public final int kind;

    public ResourceThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return new Thread(new ThreadWrapper(runnable, 0), "glide-active-resources");
            case 1:
                return new PriorityThread(runnable, 1);
            default:
                return new PriorityThread(runnable, 3);
        }
    }
}
