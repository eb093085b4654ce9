/*
 * Read-only SetMultimap view over a delegate. get and entries return unmodifiable wrappers of the
 * delegate's collections, and removeAll and replaceValues always throw
 * UnsupportedOperationException.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.SetMultimap;

import j$.util.DesugarCollections;

import java.util.Set;

public class UnmodifiableSetMultimap extends ReadOnlyMultimap implements SetMultimap {
  @GwtIncompatible @J2ktIncompatible private static final long serialVersionUID = 0;

  public UnmodifiableSetMultimap(Multimap delegate) {
    super(delegate);
  }

  @Override
  public SetMultimap delegate() {
    // The cast expects the delegate given to the constructor to be a SetMultimap; any other type
    // fails here, not at construction.
    return (SetMultimap) delegate;
  }

  @Override
  public Set get(Object key) {
    return DesugarCollections.unmodifiableSet(delegate().get(key));
  }

  @Override
  public final Set entries() {
    return Maps.unmodifiableEntrySet(delegate().entries());
  }

  @Override
  public Set removeAll(Object key) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Set replaceValues(Object key, Iterable values) {
    throw new UnsupportedOperationException();
  }
}
