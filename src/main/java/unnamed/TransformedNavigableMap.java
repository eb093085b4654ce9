/*
 * Navigable map view whose keys are a navigable set and whose values come from applying a function
 * to each key on every access, so no values are stored. Size, ordering, comparator and removal all
 * come from the set. Each sub, head, tail or descending map is a new view over the matching subset
 * with the same function.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.Collections2;
import com.google.common.collect.Maps;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;

public final class TransformedNavigableMap extends SortedEntryMap
{
	public final NavigableSet set;
	public final Function function;

	public TransformedNavigableMap(NavigableSet set, Function function)
	{
		// Both arguments are checked for null up front, so a bad construction fails here rather
		// than on first use.
		this.set = Preconditions.checkNotNull(set);
		this.function = Preconditions.checkNotNull(function);
	}

	@Override
	public Iterator entryIterator()
	{
		NavigableSet keys = this.set;
		Function valueFunction = this.function;
		return Maps.asMapEntryIterator(keys, valueFunction);
	}

	@Override
	public Iterator descendingEntryIterator()
	{
		return this.descendingMap().entrySet().iterator();
	}

	@Override
	public NavigableSet navigableKeySet()
	{
		NavigableSet keys = this.set;
		// The returned key set allows removal, which writes through to the backing set, but
		// rejects additions.
		return Maps.removeOnlyNavigableSet(keys);
	}

	@Override
	public NavigableMap subMap(Object fromKey, boolean fromInclusive, Object toKey, boolean toInclusive)
	{
		NavigableSet keys = this.set;
		Function valueFunction = this.function;
		NavigableSet subSet = keys.subSet(fromKey, fromInclusive, toKey, toInclusive);
		return Maps.asMap(subSet, valueFunction);
	}

	@Override
	public NavigableMap headMap(Object toKey, boolean inclusive)
	{
		NavigableSet keys = this.set;
		Function valueFunction = this.function;
		NavigableSet headSet = keys.headSet(toKey, inclusive);
		return Maps.asMap(headSet, valueFunction);
	}

	@Override
	public NavigableMap tailMap(Object fromKey, boolean inclusive)
	{
		NavigableSet keys = this.set;
		Function valueFunction = this.function;
		NavigableSet tailSet = keys.tailSet(fromKey, inclusive);
		return Maps.asMap(tailSet, valueFunction);
	}

	@Override
	public Comparator comparator()
	{
		return this.set.comparator();
	}

	@Override
	public Object get(Object key)
	{
		// safeContains treats a null or wrongly typed key as absent instead of throwing. With keys
		// {1, 2, 3} and x -> x * 10, get(2) is 20 and get(5) is null.
		if(Collections2.safeContains(this.set, key))
		{
			Function valueFunction = this.function;
			return valueFunction.apply(key);
		}
		else
		{
			return null;
		}
	}

	@Override
	public void clear()
	{
		this.set.clear();
	}

	@Override
	public int size()
	{
		return this.set.size();
	}

	@Override
	public NavigableMap descendingMap()
	{
		NavigableSet descendingKeys = this.set.descendingSet();
		Function valueFunction = this.function;
		return Maps.asMap(descendingKeys, valueFunction);
	}
}
