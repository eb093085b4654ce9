/*
 * Keeps a map of Comparable keys whose smallest entries, up to maxArraySize, live in a sorted
 * ArrayList of ArrayEntry objects searched by binarySearch, while larger keys spill into a TreeMap
 * overflow. putEntry places new keys at their insertion point and pushes the array's last entry
 * into the overflow when the array is full. removeArrayEntry pulls the smallest overflow entry
 * back, so every array key stays below every overflow key. Mutators call checkMutable first, and
 * the list and the overflow start as empty immutable collections that are swapped for real ones on
 * first use.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {

  public volatile KindSet entrySetCache;
  public boolean isImmutable;
  public List entryList;

  /**
   * Holds the entries whose keys sort after every array key; it is an empty immutable map until
   * getOverflowMap swaps in a TreeMap.
   */
  public Map overflow;

  /**
   * Descending view of the TreeMap overflow, replaced together with overflow so both refer to the
   * same map.
   */
  public Map descendingOverflow;

  public volatile DescendingEntrySet descendingEntrySetCache;
  /**
   * Capacity of entryList; once it is reached, further keys are kept in overflow.
   */
  public final int maxArraySize;
  public static final int INITIAL_SIZE;

  static {
    INITIAL_SIZE = 0;
  }

  public SmallSortedMap(int arraySize) {
    maxArraySize = arraySize;
    entryList = Collections.emptyList();
    overflow = Collections.emptyMap();
    descendingOverflow = Collections.emptyMap();
  }

  /**
   * Returns the index of an equal key, or -(insertionPoint + 1) when the key is absent; for keys
   * [1, 4, 7], searching 9 gives -4 (insert at 3) and searching 5 gives -3 (insert at 2).
   */
  public final int binarySearch(Comparable fieldNumberKey) {
    // Check the end of the list first, and only if the key is not found there, do a
    // binary search.
    int end = entryList.size() - 1;
    if (end >= 0) {
      int cmp = fieldNumberKey.compareTo(((ArrayEntry) this.entryList.get(end)).key);
      // A key past the last one inserts at end + 1, encoded as -(end + 2).
      if (cmp > 0) {
        return -(end + 2);
      } else if (cmp == 0) {
        return end;
      }
    }

    // Simple binary search, the previous comparison will keep the list as even as possible
    // when keys are appended at the end
    int start = 0;
    while (start <= end) {
      int middle = (start + end) / 2;
      ArrayEntry middleEntry = (ArrayEntry) this.entryList.get(middle);
      int cmp = fieldNumberKey.compareTo(middleEntry.key);
      if (cmp < 0) {
        end = middle - 1;
      } else if (cmp > 0) {
        start = middle + 1;
      } else {
        return middle;
      }
    }
    return -(start + 1);
  }

  /**
   * Throws an {@link UnsupportedOperationException} if this map has been made an immutable
   * instance.
   */
  public final void checkMutable() {
    if (this.isImmutable) {
      throw new UnsupportedOperationException();
    }
  }

  public final Map.Entry getArrayEntry(int index) {
    return (Map.Entry) this.entryList.get(index);
  }

  /**
   * The smallest overflow key is larger than every remaining array key, so appending it keeps the
   * list sorted and keeps the array full while overflow has entries.
   */
  public final Object removeArrayEntry(int index) {
    checkMutable();
    ArrayEntry removed = (ArrayEntry) this.entryList.remove(index);
    Object value = removed.value;
    // Move the first overflow entry into the freed array slot.
    if (!this.overflow.isEmpty()) {
      Iterator iterator = getOverflowMap().entrySet().iterator();
      Map.Entry entry = (Map.Entry) iterator.next();
      this.entryList.add(
          new ArrayEntry(
              this,
              (Comparable) ((Map.Entry) entry).getKey(),
              ((Map.Entry) entry).getValue()));
      iterator.remove();
    }
    return value;
  }

  @Override
  public final void clear() {
    checkMutable();
    if (!this.entryList.isEmpty()) {
      this.entryList.clear();
    }
    if (!this.overflow.isEmpty()) {
      this.overflow.clear();
    }
  }

  @Override
  public final boolean containsKey(Object key) {
    Comparable unboxedKey = (Comparable) key;
    return binarySearch(unboxedKey) >= 0 || this.overflow.containsKey(unboxedKey);
  }

  public final Iterable overflowEntries() {
    if (this.overflow.isEmpty()) {
      return LoopEffect.EMPTY_ITERABLE;
    }
    return this.overflow.entrySet();
  }

  /**
   * Returns the overflow map as a sorted map, replacing an empty non-tree overflow map with a
   * new {@link TreeMap} first.
   */
  public final SortedMap getOverflowMap() {
    checkMutable();
    // The TreeMap is created lazily, the first time overflow is needed, and its descending view is
    // taken at the same moment.
    if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
      java.util.TreeMap castedMap = new TreeMap<Comparable, Object>();
      this.overflow = castedMap;
      this.descendingOverflow = castedMap.descendingMap();
    }
    return (SortedMap) this.overflow;
  }

  @Override
  public final Set entrySet() {
    if (this.entrySetCache == null) {
      this.entrySetCache = new KindSet(this, 5);
    }
    return this.entrySetCache;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof SmallSortedMap)) {
      return super.equals(object);
    }
    SmallSortedMap other = (SmallSortedMap) object;
    int size = size();
    if (size != other.size()) {
      return false;
    }
    // With equal sizes but a different split between array and overflow, a positional comparison
    // would be wrong, so the full entry sets are compared instead.
    int entryListSize = this.entryList.size();
    if (entryListSize != other.entryList.size()) {
      return entrySet().equals(other.entrySet());
    }
    int i = 0;
    while (i < entryListSize) {
      if (!getArrayEntry(i).equals(other.getArrayEntry(i))) {
        return false;
      }
      i = i + 1;
    }
    // The array parts matched position by position, so any remaining entries are in the overflows.
    if (entryListSize != size) {
      return this.overflow.equals(other.overflow);
    }
    return true;
  }

  @Override
  public final Object get(Object key) {
    Comparable unboxedKey = (Comparable) key;
    int index = binarySearch(unboxedKey);
    if (index >= 0) {
      return ((ArrayEntry) this.entryList.get(index)).value;
    }
    return this.overflow.get(unboxedKey);
  }

  @Override
  public final int hashCode() {
    // Adds the array entries' hashes, then the overflow map's hash, which for a map is the sum of
    // its entry hashes.
    int indexHash = this.entryList.size();
    int h = 0;
    for (int i = 0; i < indexHash; i++) {
      h = h + this.entryList.get(i).hashCode();
    }
    if (this.overflow.size() > 0) {
      return h + this.overflow.hashCode();
    } else {
      return h;
    }
  }

  @Override
  public final Object put(Object key, Object value) {
    return putEntry((Comparable) key, value);
  }

  @Override
  public final Object remove(Object key) {
    checkMutable();
    Comparable unboxedKey = (Comparable) key;
    int index = binarySearch(unboxedKey);
    if (index >= 0) {
      return removeArrayEntry(index);
    }
    if (this.overflow.isEmpty()) {
      return null;
    }
    return this.overflow.remove(unboxedKey);
  }

  @Override
  public final int size() {
    return this.entryList.size() + this.overflow.size();
  }

  public final Object putEntry(Comparable arg, Object value) {
    checkMutable();
    int i = binarySearch(arg);
    if (i >= 0) {
      return ((ArrayEntry) this.entryList.get(i)).setValue(value);
    }
    checkMutable();
    // The list is allocated lazily, with capacity maxArraySize, on the first insertion.
    if (this.entryList.isEmpty()
        && !(this.entryList instanceof ArrayList)) {
      this.entryList = new ArrayList(maxArraySize);
    }
    int insertionPoint = -(i + 1);
    // A key that would land at or beyond the array's capacity goes straight to the overflow map,
    // and the value it previously mapped to there is returned.
    if (insertionPoint >= this.maxArraySize) {
      return getOverflowMap().put(arg, value);
    }
    // The array is full: move its last entry into the overflow map.
    if (this.entryList.size() == this.maxArraySize) {
      ArrayEntry lastEntry = (ArrayEntry) this.entryList.remove(this.maxArraySize - 1);
      getOverflowMap().put(lastEntry.key, lastEntry.value);
    }
    this.entryList.add(insertionPoint, new ArrayEntry(this, arg, value));
    return null;
  }
}
