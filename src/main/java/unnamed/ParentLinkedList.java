/*
 * List of ParentLinkedNode that keeps each node's parent in step with list edits: the removal
 * paths detach a node from its parent, and replacement calls replaceWith on the old node. removeAt
 * and setAt are the two primitives that the bulk operations build on, and clear detaches every
 * node before emptying the backing ArrayList. The stream, spliterator, forEach, sort and toArray
 * overrides delegate to j$ default implementations and convert j$ streams and spliterators to
 * java.util types.
 */
package unnamed;

import j$.lang.Iterable$_CC;
import j$.util.Collection$_CC;
import j$.util.Collection$_EL;
import j$.util.List;
import j$.util.List$_CC;
import j$.util.Spliterator$Wrapper;
import j$.util.stream.Collector;
import j$.util.stream.Stream$Wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.StringJoiner;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

public abstract class ParentLinkedList extends ArrayList implements List {
	// Removes the node from this list and detaches it from its parent
	public ParentLinkedNode removeAt(int index) {
		// A bad index throws IndexOutOfBoundsException before any detaching happens; a node whose
		// parent is null is only removed from the list.
		ParentLinkedNode cn = (ParentLinkedNode) super.remove(index);
		ParentLinkedNode p = cn.parent;
		if(p != null) p.removeChild(cn);
		return cn;
	}
	
	public ParentLinkedNode setAt(int index, ParentLinkedNode child) {
		Checks.validate(child);
		ParentLinkedNode old = (ParentLinkedNode) super.set(index, child);
		old.replaceWith(child);
		return old;
	}
	
	@Override
	public final void clear() {
		for(ParentLinkedNode cn : (Iterable<ParentLinkedNode>) this) {
			ParentLinkedNode p = cn.parent;
			if(p != null) p.removeChild(cn);
		}
		
		super.clear();
	}
	
	@Override
	public void forEach(Consumer consumer) {
		Iterable$_CC.$default$forEach(this, consumer);
	}
	
	@Override
	public Stream parallelStream() {
		return Stream$Wrapper.convert(parallelStream_2());
	}
	
	@Override
	public final boolean remove(Object o) {
		// Matches with equals through indexOf and removes only the first match.
		int index = super.indexOf(o);
		if(index == -1) return false;
		removeAt(index);
		return true;
	}
	
	@Override
	public final boolean removeAll(Collection collection) {
		boolean changed = false;
		for(Object o : collection) {
			// Each element of the argument removes one occurrence, so a node that is listed twice
			// is removed twice only if it also appears twice in the argument.
			changed |= remove(o);
		}
		return changed;
	}
	
	@Override
	public final boolean removeIf(Predicate predicate) {
		int i = 0;
		boolean changed = false;
		while(i < size()) {
			if(predicate.test(get(i))) {
				removeAt(i);
				changed = true;
			} else {
				// The index advances only when nothing was removed, because a removal shifts later
				// nodes down; for [a,b,c] with a and b matching, index 0 is tested three times and
				// the list ends as [c].
				i++;
			}
		}
		return changed;
	}
	
	@Override
	public final void replaceAll(UnaryOperator operator) {
		for(int i = 0; i < size(); i++) {
			// Each replacement goes through setAt, so every new node is validated and every old
			// node receives replaceWith.
			setAt(i, (ParentLinkedNode) operator.apply(get(i)));
		}
	}
	
	@Override
	public final boolean retainAll(Collection collection) {
		int i = 0;
		boolean changed = false;
		while(i < size()) {
			if(!collection.contains(get(i))) {
				removeAt(i);
				changed = true;
			} else {
				i++;
			}
		}
		return changed;
	}
	
	@Override
	public void sort(Comparator comparator) {
		List$_CC.$default$sort(this, comparator);
	}
	
	@Override
	public Spliterator spliterator() {
		return Spliterator$Wrapper.convert(spliterator_2());
	}
	
	@Override
	public Stream stream() {
		return Stream$Wrapper.convert(stream_2());
	}
	
	@Override
	public Object[] toArray(IntFunction function) {
		return Collection$_CC.$default$toArray(this, function);
	}
	
	@Override
	public final String toString() {
		j$.util.stream.Stream stream = Collection$_EL.stream(this).map(node -> node.toString());
		String[] strings = TextHelpers.strings;
		return (String) stream.collect(Collector.of(() -> new StringJoiner("\n"), StringJoiner::add, StringJoiner::merge, StringJoiner::toString));
	}
	
	@Override
	public j$.util.stream.Stream parallelStream_2() {
		return Collection$_CC.$default$parallelStream(this);
	}
	
	@Override
	public j$.util.Spliterator spliterator_2() {
		return List$_CC.$default$spliterator(this);
	}
	
	@Override
	public j$.util.stream.Stream stream_2() {
		return Collection$_CC.$default$stream(this);
	}
	
	public ParentLinkedList() {}
	
	public ParentLinkedList(int initialCapacity) {
		super(initialCapacity);
	}
}
