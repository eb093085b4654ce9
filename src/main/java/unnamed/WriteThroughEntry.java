package unnamed;

import java.util.AbstractMap;

/**
 * An entry that writes value changes through to its owner.
 */
public final class WriteThroughEntry extends AbstractMap.SimpleEntry
{
	public final TableHolder map;

	public WriteThroughEntry(TableHolder map, Object key, Object value)
	{
		super(key, value);
		this.map = map;
	}

	@Override
	public Object setValue(Object newValue)
	{
		// The owner is updated before this entry. If put throws, the entry keeps its old value.
		map.put(this.getKey(), newValue);
		return super.setValue(newValue);
	}
}
