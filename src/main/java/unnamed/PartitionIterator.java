/*
 * Splits the wrapped iterator's elements into consecutive unmodifiable lists of up to size
 * elements each. The lists are built one per next call.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Collections;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class PartitionIterator extends UnmodifiableIterator {
  public final Iterator iterator;
  public final int size;
  /**
   * For example, five elements with size 2 give [a,b], [c,d] and then [e,null] when padded, or [e]
   * when not padded.
   */
  public final boolean padded;

  public PartitionIterator(Iterator iterator, int size, boolean padded) {
    this.iterator = iterator;
    this.size = size;
    this.padded = padded;
  }

  @Override
  public final boolean hasNext() {
    return this.iterator.hasNext();
  }

  @Override
  public final Object next() {
    Iterator iterator = this.iterator;
    if (iterator.hasNext()) {
      int size = this.size;
      // size must not be negative, or allocating the array throws NegativeArraySizeException.
      Object[] array = new Object[size];
      int count = 0;
      while (count < size && iterator.hasNext()) {
        array[count] = iterator.next();
        ++count;
      }
      for (int i = count; i < size; ++i) {
        array[i] = null;
      }
      List list = Collections.unmodifiableList(Arrays.asList(array));
      // A full chunk is returned whole. A short final chunk is trimmed with subList unless padded
      // is set.
      return (this.padded || count == size) ? list : list.subList(0, count);
    }
    throw new NoSuchElementException();
  }
}
