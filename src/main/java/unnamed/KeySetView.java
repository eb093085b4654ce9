/*
 * Exposes the keys of a backing map as a set view. Size, emptiness, membership, clearing and
 * removal all act on that map, and iteration walks its entry set yielding keys.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.google.j2objc.annotations.Weak;

import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;

public class KeySetView extends AbstractValueSet {
  @Weak final Map<Object, Object> map;

  public KeySetView(Map map) {
    this.map = Preconditions.checkNotNull(map);
  }

  /**
   * A plain cast, so on a view over an unsorted map it throws ClassCastException.
   */
  public SortedMap sortedMap() {
    return (SortedMap) map();
  }

  @Override
  public void clear() {
    map().clear();
  }

  @Override
  public boolean contains(Object obj) {
    return map().containsKey(obj);
  }

  @Override
  public boolean isEmpty() {
    return map().isEmpty();
  }

  @Override
  public Iterator<Object> iterator() {
    return Maps.keyIterator(map().entrySet().iterator());
  }

  public Map<Object, Object> map() {
    return map;
  }

  /**
   * Returns true only if the key was present, so removing an absent key leaves the map untouched.
   */
  @Override
  public boolean remove(Object o) {
    if (contains(o)) {
      map().remove(o);
      return true;
    }
    return false;
  }

  @Override
  public int size() {
    return map().size();
  }
}
