/*
 * Static helpers that chain an IOTriFunction with a following IOFunction.
 */
package unnamed;

import j$.util.Objects;

import java.io.IOException;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public abstract class TriFunctions {
    public static IOTriFunction andThen(IOTriFunction function, IOFunction after) {
        // A null follow-up function is rejected here, when the chain is built, rather than when it
        // runs. The first function itself is not checked.
        Objects.requireNonNull(after);
        // The chained function is an AlertMenuItemListener built with tag 25, which holds both
        // functions.
        return new AlertMenuItemListener(25, function, after);
    }

    public static Object applyAndThen(IOTriFunction function, IOFunction after, Object a, Object b, Object c) throws IOException {
        // Applies the three-argument function first, then feeds its result to after. An
        // IOException from either one propagates unchanged.
        return after.apply(function.apply(a, b, c));
    }

}
