/*
 * Adapts an IOFunction to java.util.function.Function: apply sends the wrapped function and
 * argument to one of six static helpers chosen by kind, with 0 to 4 each naming one helper and any
 * other kind falling to IOStream.S. andThen and compose use the default implementations from
 * Function$_CC, so chaining works as for any Function.
 */
package unnamed;

import j$.util.function.Function$_CC;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOStream;

public final class IOFunctionAdapter implements Function {
    public final int kind;
    public final IOFunction ioFunction;

    public IOFunctionAdapter(IOFunction iOFunction, int i) {
        this.kind = i;
        this.ioFunction = iOFunction;
    }

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        int i = this.kind;
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 alone goes through org.apache.commons.io.function.g.n rather than an
                // IOStream helper.
                return org.apache.commons.io.function.g.n(this.ioFunction, obj);
            case 1:
                return IOStream.Z(this.ioFunction, obj);
            case 2:
                return IOStream.R(this.ioFunction, obj);
            case 3:
                return IOStream.T(this.ioFunction, obj);
            case 4:
                return IOStream.U(this.ioFunction, obj);
            default:
                return IOStream.S(this.ioFunction, obj);
        }
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        int i = this.kind;
        return Function$_CC.$default$compose(this, function);
    }
}
