/*
 * One shared MobiusLoopResourceLogger subclass instance, exposed as INSTANCE, with no behavior of
 * its own.
 */
package unnamed;

import com.zalveria.android.util.loop.MobiusLoopResourceLogger;

public final class LogResourceLogger extends MobiusLoopResourceLogger {
    public static final LogResourceLogger INSTANCE = new LogResourceLogger();
}
