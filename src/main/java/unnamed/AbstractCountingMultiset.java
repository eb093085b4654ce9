/*
 * Partial Guava multiset base: clear and distinctElements work through the set returned by
 * elementSet_2. Iteration and size are rebuilt from the entries by Multisets helpers.
 */
package unnamed;

import com.google.common.collect.Multisets;

import java.util.Iterator;

public abstract class AbstractCountingMultiset extends com.google.common.collect.i {

	@Override
	public void clear() {
		this.elementSet_2().clear();
	}

	@Override
	public int distinctElements() {
		return this.elementSet_2().size();
	}

	public Iterator iterator() {
		return Multisets.iteratorImpl(this);
	}

	public int size() {
		// Sums the entry counts on every call, so the cost grows with the number of distinct
		// elements.
		return Multisets.linearTimeSizeImpl(this);
	}

	public AbstractCountingMultiset() {
		super(0);
	}
}
