/*
 * Singleton funnel that writes a Long into a hash sink as eight bytes via putLong; an input that
 * is not a Long fails the cast.
 */
package unnamed;

import com.google.common.hash.Funnel;
import com.google.common.hash.PrimitiveSink;

public enum LongFunnel implements Funnel {
    INSTANCE;

    @Override
    public final void funnel(Object o, PrimitiveSink primitiveSink) {
        primitiveSink.putLong((Long) o);
    }

    @Override
    public final String toString() {
        return "Funnels.longFunnel()";
    }
}
