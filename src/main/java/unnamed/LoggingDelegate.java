/*
 * Shared MobiusLoopResourceLogger instance whose getDebug always reports true, created once when
 * the class loads.
 */
package unnamed;

import com.zalveria.android.util.loop.MobiusLoopResourceLogger;

public final class LoggingDelegate extends MobiusLoopResourceLogger {
    public static final LoggingDelegate INSTANCE;

    @Override
    public final boolean getDebug()
    {
        return true;
    }

    static {
        INSTANCE = new LoggingDelegate();
    }
}
