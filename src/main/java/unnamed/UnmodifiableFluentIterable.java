/*
 * A `FluentIterable` over another iterable whose iterators reject `remove`. Its `toString` returns
 * the wrapped iterable's text.
 */
package unnamed;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;

import java.util.Iterator;

public final class UnmodifiableFluentIterable extends FluentIterable {

  public final Iterable iterable;

  public UnmodifiableFluentIterable(Iterable iterable) {
    this.iterable = iterable;
  }

  @Override
  public final Iterator iterator() {
    // Each call wraps a fresh iterator from the underlying iterable, so later changes to it show
    // up in new iterations.
    return Iterators.unmodifiableIterator(this.iterable.iterator());
  }

  @Override
  public final String toString() {
    return this.iterable.toString();
  }
}
