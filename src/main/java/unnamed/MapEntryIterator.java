/*
 * Turns an iterator of Map.Entry objects into one that yields only keys (mode 0) or only values
 * (mode 1), passing hasNext straight through. The MapContainer constructor walks its map's entries
 * for values, and the other constructor wraps a given entry iterator for keys.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Map;

/**
 * Iterator to return only keys or only values from entrySet.
 */
public final class MapEntryIterator extends UnmodifiableIterator {

  public final int mode;
  public final UnmodifiableIterator delegate;
  /**
   * Private, so mode is only ever 0 or 1, as set by the two public constructors.
   */
  private MapEntryIterator(UnmodifiableIterator entryIterator, int mode) {
    super();
    this.mode = mode;
    this.delegate = entryIterator;
  }

  public MapEntryIterator(MapContainer container) {
      this(container.map.entrySet().iterator(), 1);
  }

  public MapEntryIterator(UnmodifiableIterator entryIterator) {
      this(entryIterator, 0);
  }

    @Override
    public final boolean hasNext() {
      switch (this.mode) {
        case 0:
          return this.delegate.hasNext();
        case 1:
          return this.delegate.hasNext();
        default:
          return this.delegate.hasNext();
      }
    }

    @Override
    public final Object next() {
      switch (this.mode) {
        case 0:
          return ((Map.Entry) this.delegate.next()).getKey();
        case 1:
          return ((Map.Entry) this.delegate.next()).getValue();
        default:
          return ((Map.Entry) this.delegate.next()).getValue();
      }
    }
}
