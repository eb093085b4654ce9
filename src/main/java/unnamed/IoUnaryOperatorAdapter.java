/*
 * Adapts an IOUnaryOperator to UnaryOperator. apply passes the argument and the wrapped operator
 * to IoUnaryOperators.applyUnary. andThen and compose use the default implementations in
 * Function$_CC, which build composed functions around this adapter.
 */
package unnamed;

import j$.util.function.Function$_CC;

import java.util.function.Function;
import java.util.function.UnaryOperator;

import org.apache.commons.io.function.IOUnaryOperator;

public final class IoUnaryOperatorAdapter
    implements UnaryOperator {
    public final IOUnaryOperator operator;

    public IoUnaryOperatorAdapter(
        IOUnaryOperator operator
    ) {
        this.operator =
            operator;
    }

    @Override
    public Function andThen(
        Function function
    ) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public Object apply(
        Object object
    ) {
        return IoUnaryOperators.applyUnary(
            this.operator, object
        );
    }

    public Function compose(
        Function function
    ) {
        return Function$_CC.$default$compose(this, function);
    }
}
