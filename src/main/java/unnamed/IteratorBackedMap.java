/*
 * AbstractMap whose subclasses supply only an entry iterator; clear removes entries one by one
 * through it, so that iterator must support remove.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Set;

public abstract class IteratorBackedMap extends AbstractMap {

	@Override
	public void clear() {
		Iterators.clear(this.entryIterator());
	}

	
	public abstract Iterator entryIterator();
	


	public IteratorBackedMap() {
	}

	@Override
	public Set entrySet() {
		return new MapViewCollection(this, 4);
	}

}
