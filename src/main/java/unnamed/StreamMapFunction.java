/*
 * Wraps a Function and post-processes its result by kind: 0 and 2 require a non-null result, while
 * 1, 3 and any other kind treat the result as a Stream and attach a peek with
 * DispatchingConsumer(0). andThen and compose use the default composition helpers, so chained
 * calls still run through apply.
 */
package unnamed;

import com.google.common.base.Preconditions;

import j$.util.function.Function$_CC;
import j$.util.stream.Stream;

import java.util.function.Function;

public final class StreamMapFunction implements Function {
    public final int kind;
    public final Function function;

    public StreamMapFunction(Function mapper, int kind) {
        this.kind = kind;
        this.function = mapper;
    }

    @Override
    public final Function andThen(Function after) {
        int kind = this.kind;
        // The returned function applies this one first and then after.
        return Function$_CC.$default$andThen(this, after);
    }

    @Override
    public final Object apply(Object t) {
        switch (this.kind) {
            case 0:
                // checkNotNull throws NullPointerException on null and otherwise returns the value
                // unchanged.
                return Preconditions.checkNotNull(this.function.apply(t));
            case 1:
                // peek is lazy, so the consumer sees elements only when the returned stream is
                // consumed; a non-Stream result throws ClassCastException.
                return ((Stream) this.function.apply(t)).peek(new DispatchingConsumer(0));
            case 2:
                return Preconditions.checkNotNull(this.function.apply(t));
            default:
                return ((Stream) this.function.apply(t)).peek(new DispatchingConsumer(0));
        }
    }

    /**
     * The returned function applies before first and then this one.
     */
    public final Function compose(Function before) {
        int kind = this.kind;
        return Function$_CC.$default$compose(this, before);
    }
}
