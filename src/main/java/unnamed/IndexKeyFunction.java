/*
 * Maps an object to an int key, with kind choosing the rule: kind 0 reads an ItemNode's index,
 * kind 1 calls one static helper, and any other kind calls another.
 */
package unnamed;

import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.ImmutableSortedMultiset;

import java.util.function.ToIntFunction;

public final class IndexKeyFunction implements ToIntFunction {
    public final int kind;

    public IndexKeyFunction(int i) {
        this.kind = i;
    }

    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        switch (this.kind) {
            case 0:
                // Input that is not an ItemNode fails this cast.
                return ((ItemNode) obj).getIndex();
            case 1:
                return ImmutableMultiset.a(obj);
            default:
                return ImmutableSortedMultiset.d(obj);
        }
    }
}
