/*
 * Lazily creates the entry, key and value views of a map through overridable factory methods and
 * caches each one, so repeated calls return the same instance; subclasses must implement
 * createEntrySet.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class AbstractMapView extends AbstractMap {
	
	/**
	 * The cached values of {@link #entrySet()}.
	 */
	public transient Set entrySetCache;
	
	public transient Set keySetCache;
	
	public transient Collection valuesCache;
	
	public Set createKeySet() {
		return new KeySetView(this);
	}
	
	public AbstractMapView() {
	}
	
	@Override
	public final Set entrySet() {
		// The caches are transient, so after deserialization they start null and are rebuilt here
		// on first use.
		if ( entrySetCache == null )
			entrySetCache = createEntrySet();
		return entrySetCache;
	}
	
	public abstract Set createEntrySet();
	
	@Override
	public Set keySet() {
		if ( keySetCache == null )
			keySetCache = createKeySet();
		return keySetCache;
	}
	
	public Collection createValues() {
		return new AbstractCollectionView(this);
	}
	
	@Override
	public Collection values() {
		if ( valuesCache == null )
			valuesCache = createValues();
		return valuesCache;
	}
}
