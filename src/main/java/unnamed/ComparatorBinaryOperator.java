/*
 * Binary operator that returns one of its two arguments, picked through the wrapped IOComparator.
 * The integer variant decides the pick: 0 goes to IoBinaryOperators.lesserOf, and any other value
 * goes to greaterOf. The composition and adapter methods pass this instance to IoFunctionsKt or
 * IoBinaryOperators helpers, so the adapters inherit the same pick.
 */
package unnamed;

import java.io.IOException;
import java.util.function.BiFunction;
import java.util.function.BinaryOperator;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOBinaryOperator;
import org.apache.commons.io.function.IOComparator;
import org.apache.commons.io.function.IOFunction;

public final class ComparatorBinaryOperator implements IOBinaryOperator {
    // Selects which comparator-based pick this operator applies.
    public final int variant;
    public final IOComparator comparator;

    /**
     * Variant values are not checked. For example, 1, 2 and -3 all behave as the greaterOf case.
     */
    public ComparatorBinaryOperator(IOComparator iOComparator, int i) {
        this.variant = i;
        this.comparator = iOComparator;
    }

    @Override
    public final IOBiFunction andThen(IOFunction iOFunction) {
        // Both branches call the same helper, so the variant only matters inside apply.
        switch (this.variant) {
            case 0:
                return IoFunctionsKt.andThen(this, iOFunction);
            default:
                return IoFunctionsKt.andThen(this, iOFunction);
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) throws IOException {
        switch (this.variant) {
            case 0:
                return IoBinaryOperators.lesserOf(this.comparator, obj, obj2);
            default:
                return IoBinaryOperators.greaterOf(this.comparator, obj, obj2);
        }
    }

    @Override
    public final BiFunction asBiFunction() {
        switch (this.variant) {
            case 0:
                return IoFunctionsKt.asBiFunction(this);
            default:
                return IoFunctionsKt.asBiFunction(this);
        }
    }

    @Override
    public final BinaryOperator asBinaryOperator() {
        switch (this.variant) {
            case 0:
                return IoBinaryOperators.asBinaryOperator(this);
            default:
                return IoBinaryOperators.asBinaryOperator(this);
        }
    }
}
