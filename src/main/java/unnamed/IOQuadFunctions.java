/*
 * Composes an IOQuadFunction with a following IOFunction. applyAndThen runs the four-argument
 * function and passes its result to after. andThen rejects a null after at composition time, not
 * at the first call, and wraps both functions in a MultiCallback2 built with 23.
 */
package unnamed;

import j$.util.Objects;

import java.io.IOException;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOQuadFunction;

public abstract class IOQuadFunctions {
    public static IOQuadFunction andThen(IOQuadFunction function, IOFunction after) {
        Objects.requireNonNull(after);
        return new MultiCallback2(23, function, after);
    }

    public static Object applyAndThen(IOQuadFunction function, IOFunction after, Object obj, Object obj2, Object obj3, Object obj4) throws IOException {
        return after.apply(function.apply(obj, obj2, obj3, obj4));
    }
}
