/*
 * Single set class whose behaviour and source type are chosen by kind: 0 holds a GraphStructure
 * and 1 a NetworkWrapper, both viewed as edge endpoint pairs, 2 a CborDataItem array, 3 an
 * EntryMapWrapper, 4 a RangeHolder, and 5 or any other value a SmallSortedMap seen as its entry
 * set. Each method switches on kind and otherwise falls back to AbstractSet, which rejects add for
 * every kind but 5.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;
import com.google.common.graph.AbstractNetwork;
import com.google.common.graph.EndpointPair;
import com.google.common.primitives.Ints;

import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class KindSet extends AbstractSet {

	public final int kind;

	public final Object source;

	public KindSet(Object source, int kind) {
		super();
		this.source = source;
		this.kind = kind;
	}

	/**
	 * The array constructor always uses kind 2.
	 */
	public KindSet(CborDataItem[] pairs) {
		this.kind = 2;
		this.source = pairs;
	}

	@Override
	public boolean add(Object element) {
		switch (this.kind) {
		case 5:
			Map.Entry e = (Map.Entry) element;
			// Adds only when the key is absent or maps to a different value, so a changed value
			// for an existing key is written through putEntry and reports true.
			if (!this.contains(e)) {
				((SmallSortedMap) this.source).putEntry(
						(Comparable) e.getKey(), e.getValue());
				return true;
			} else {
				return false;
			}

		default:
			return super.add(element);
		}
	}

	@Override
	public void clear() {
		switch (this.kind) {
		case 5:
			((SmallSortedMap) this.source).clear();
			break;
		default:
			super.clear();
		}

	}

	@Override
	public boolean contains(Object obj) {
		switch (this.kind) {
		case 0:
			GraphStructure styledSettingsCl = (GraphStructure) source;

			if (obj instanceof EndpointPair) {
				EndpointPair e = (EndpointPair) obj;
				// The pair must match the graph's ordering, and nodeU's membership is checked
				// before its successors are read.
				if (styledSettingsCl.isOrderingCompatible(e)
						&& styledSettingsCl.nodes().contains(e.nodeU())) {
					Set successors = styledSettingsCl.successors(e.nodeU());
					return successors.contains(e.nodeV());
				}
			}
			return false;
		case 1:
			NetworkWrapper PolyESeekHandler = (NetworkWrapper) source;

			if (obj instanceof EndpointPair) {
				EndpointPair e = (EndpointPair) obj;
				if (PolyESeekHandler.isOrderingCompatible(e)
						&& (((AbstractNetwork) PolyESeekHandler.network).nodes()
								.contains(e.nodeU()))) {
					Object sn = e.nodeU();
					Set successors2 = ((AbstractNetwork) PolyESeekHandler.network)
							.successors(sn);
					return successors2.contains(e.nodeV());

				}
			}
			return false;
		case 3:
			EntryMapWrapper entryWrapper = (EntryMapWrapper) source;
			boolean contained = entryWrapper.containsEntry(obj);

			return contained;
		case 5:
			boolean matches = false;
			Map.Entry entry = (Map.Entry) obj;
			Object key = entry.getKey();
			Object val = ((SmallSortedMap) source).get(key);
			Object value = entry.getValue();
			// Compares values null-safely: the entry matches when the map's value for the key is
			// the same reference or equals it.
			if (val == value || (val != null) && val.equals(value)) {
				matches = true;
			}
			return matches;
		default:
			return super.contains(obj);
		}
	}
	
	@Override
	public Iterator iterator() {
		switch (this.kind) {
		case 0:
			AbstractIterator pairIterator;
			GraphStructure styledSettingsCl = (GraphStructure) source;

			if (styledSettingsCl.isDirected()) {
				pairIterator = new OrderedPairIterator(styledSettingsCl);
			} else {
				UndirectedPairIterator nt = new UndirectedPairIterator(
						styledSettingsCl);
				// Undirected pairs get a HashSet presized to the node count plus one, stored in
				// the iterator's seen field.
				HashSet numbers = Sets.newHashSetWithExpectedSize(styledSettingsCl.nodes()
						.size() + 1);
				nt.seen = numbers;
				pairIterator = nt;
			}
			return pairIterator;
		case 1:
			NetworkWrapper PolyESeekHandler = (NetworkWrapper) source;

			Set times = ((AbstractNetwork) PolyESeekHandler.network)
					.edges();
			Iterator maybeMapIterator = times.iterator();
			// Each network edge becomes a set element through EdgeFunction in mode 0.
			EdgeFunction nt2 = new EdgeFunction(this, 0);
			return Iterators.transform(maybeMapIterator, nt2);
		case 2:
			CborDataItem[] entries = (CborDataItem[]) source;
			return new ArrayIterator(entries, 1);
		case 3:
			Iterator entryIterator = ((EntryMapWrapper) source).entries
					.entrySet().iterator();
			EntrySetIterator entrySetIterator = new EntrySetIterator(this,
					entryIterator);
			return entrySetIterator;
		case 4:
			return new RangeIterator((RangeHolder) source);
		default:
			return new ListThenMapIterator((SmallSortedMap) source);
		}
	}
	

	@Override
	public boolean remove(Object element) {
		switch (this.kind) {
	
		case 0:
			// Kind 0 edges cannot be removed through this view.
			throw new UnsupportedOperationException();
		case 5:
			Map.Entry e = (Map.Entry) element;
			// Removes the key only when its current value equals the entry's value.
			if (this.contains(e)) {
				Object key = e.getKey();
				((SmallSortedMap) source).remove(key);
				return true;
			} else {
				return false;
			}

		default:
			return super.remove(element);

		}
	}
	
	@Override
	public final int size() {
		switch (this.kind) {
		case 0:
			GraphStructure styledSettingsCl = (GraphStructure) source;

			long edgeCount = styledSettingsCl.edgeCount();
			// edgeCount is a long; saturatedCast clamps counts above Integer.MAX_VALUE.
			return Ints.saturatedCast(edgeCount);
		case 1:
			NetworkWrapper PolyESeekHandler = (NetworkWrapper) source;

			Set times = ((AbstractNetwork) PolyESeekHandler.network)
					.edges();
			return times.size();

		case 2:
			// Two array items make one element: an array of 6 items gives size 3.
			return ((CborDataItem[]) source).length / 2;
		case 3:
			EntryMapWrapper entryWrapper = (EntryMapWrapper) source;

			return entryWrapper.entries.size();

		case 4:
			return ((RangeHolder) source).size;

		default:

			return ((SmallSortedMap) source).size();

		}
		
	}
}
