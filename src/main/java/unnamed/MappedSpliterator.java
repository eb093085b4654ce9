/*
 * ComposedSpliterator over two spliterators and a function, with the strategy fixed to
 * TabConfigStrategy(26).
 */
package unnamed;

import j$.util.Spliterator;

import java.util.function.Function;

public final class MappedSpliterator extends ComposedSpliterator {
    public MappedSpliterator(Spliterator spliterator, Spliterator spliterator2, Function function, int i, long j) {
        super(spliterator, spliterator2, function, new TabConfigStrategy(26), i, j);
    }
}
