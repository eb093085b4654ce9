/*
 * Generates every ordering of a copy of the list, each differing from the previous one by a single
 * swap of neighbouring elements. positions and directions keep per-element state between calls.
 * index doubles as the end marker: once it drops to 0 or below, the next call ends the iteration.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PermutationIterator<E> extends AbstractIterator<List<E>> {

    public final ArrayList<E> items;
    public final int[] positions;
    public final int[] directions;
    public int index;

    public PermutationIterator(final List<E> list) {

        this.items = new ArrayList<>(list);
        final int count = list.size();
        this.positions = new int[count];
        this.directions = new int[count];
        Arrays.fill(this.positions, 0);
        Arrays.fill(this.directions, 1);
        // Integer.MAX_VALUE only serves to let the first call pass the end check.
        this.index = Integer.MAX_VALUE;
    }

    @Override
    public final List<E> computeNext() {

        if (this.index <= 0) return endOfData();

        // The snapshot is taken before the swap, so each call returns the ordering produced by the
        // previous call.
        var result = ImmutableList.copyOf(items);
        int skipCount = 0;
        var j = items.size();
        index = j - 1;

        // Each step swaps one pair of elements; an element reverses its direction at either end.
        while (index != -1) {

            j = index;
            final int position = positions[j];
            final int nextPosition = position + directions[j];

            if (nextPosition < 0) {

                directions[j] = -directions[j];
                --j;
                index = j;

                continue;

            } else if (nextPosition == j + 1) {

                // Element 0 at its end means every ordering has been produced; index stays 0, so
                // the next call ends.
                if (j == 0) break;
                ++skipCount;
                directions[j] = -directions[j];
                --j;
                index = j;

                continue;

            } else {

                // Example with [a,b]: the first call swaps slots 1 and 0 and returns [a,b]; the
                // second returns [b,a] and breaks with index 0; the third ends. An empty list
                // yields one empty list.
                j = j - position + skipCount;
                final int k = index - nextPosition + skipCount;
                Collections.swap(items, j, k);
                positions[index] = nextPosition;

                return result;
            }
        }

        // Reached when index hits -1 or on the final break.
        return result;
    }
}
