/*
 * Single shared MobiusLoopLogger whose debug flag is fixed at false.
 */
package unnamed;

import com.zalveria.android.util.loop.MobiusLoopLogger;

public final class DebugOffLogger extends MobiusLoopLogger {
    public static final DebugOffLogger instance = new DebugOffLogger();

    @Override // com.zalveria.android.util.loop.MobiusLoopLogger
    public final boolean getDebug() {
        return false;
    }
}
