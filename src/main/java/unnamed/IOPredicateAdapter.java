/*
 * Adapts an IOPredicate to java.util.function.Predicate: test passes the predicate and the
 * argument to one of five static helpers chosen by kind and returns that helper's result.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOStream;

public final class IOPredicateAdapter implements Predicate {

    public final IOPredicate predicate;
    public final int kind;

    public IOPredicateAdapter(IOPredicate predicate, int kind) {
        this.kind = kind;
        this.predicate = predicate;
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 0:
                return org.apache.commons.io.function.j.f(predicate, o);
            case 1:
                return IOStream.Q(predicate, o);
            case 2:
                return IOStream.M(predicate, o);
            case 3:
                return IOStream.L(predicate, o);
            // Every kind outside 0 to 3, negatives included, uses this helper.
            default:
                return IOStream.c0(predicate, o);
        }
    }
}
