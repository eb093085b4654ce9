/*
 * Helpers that chain a commons-io IOBiFunction into a following IOFunction, and that adapt an
 * IOBiFunction to a java.util.function.BiFunction.
 */
package unnamed;

import j$.util.Objects;

import java.io.IOException;
import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.Uncheck;

public abstract class IoFunctionsKt {
	public static IOBiFunction andThen(final IOBiFunction op1, final IOFunction op2) {
        // Checks op2 when the chain is built, so a null fails at composition rather than at the
        // first apply.
        Objects.requireNonNull(op2);
        return new ChainedIOBiFunction(op1, op2);
    }

	public static BiFunction asBiFunction(IOBiFunction function) {
		return new BiFunctionWrapper(function, 0);
	}

	public static Object applyAndThen(IOBiFunction block1, IOFunction block2, Object obj1, Object obj2) throws IOException {
		// Feeds the bi-function's result straight into block2; an IOException from either step
		// propagates unchanged.
		return block2.apply(
				block1.apply(obj1, obj2));
	}

	public static Object applyUnchecked(IOBiFunction block, Object source, Object target) {
		// Uncheck.apply rethrows any IOException as UncheckedIOException.
		return Uncheck.apply(block, source, target);
	}
}
