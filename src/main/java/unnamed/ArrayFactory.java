/*
 * Creates an array-like result of a requested length, with the fixed kind choosing which producer
 * answers apply.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.monitor.FileAlterationObserver;

public final class ArrayFactory implements IntFunction {
    public final int kind;

    public ArrayFactory(int i) {
        this.kind = i;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        // Kinds 0, 1 and 2 each hand the length to a static helper; any other kind returns a new
        // Entry array of that length, so kind 3 with length 4 gives four null slots.
        switch (this.kind) {
            case 0:
                return CompositeFileComparator.c(i);
            case 1:
                return FileAlterationObserver.g(i);
            case 2:
                return FileUtils.m(i);
            default:
                return new Entry[i];
        }
    }
}
