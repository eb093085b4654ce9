/*
 * Singleton that tracks the current context for each thread in a ThreadLocal. enter installs a new
 * context and returns a scope that holds the previous one. Entering the context that is already
 * current changes nothing and returns the shared b3a.INSTANCE.
 */
package unnamed;

import java.util.logging.Logger;

public enum ThreadContext implements ContextProvider2 {

    INSTANCE;

    public static final Logger LOGGER = Logger.getLogger(ThreadContext.class.getName());
    public static final ThreadLocal<Context2> CURRENT = new ThreadLocal<>();


    @Override
    public Context2 current() {
        return CURRENT.get();
    }

    @Override
    public ContextCloseable enter(Context2 context) {
        Context2 previous = current();
        if (context == previous) {
            return b3a.INSTANCE;
        } else {
            CURRENT.set(context);
            return new ContextScope(this, previous, context);
        }
    }

}
