/*
 * Weak reference that compares by referent identity and keeps a hash that stays stable after the
 * referent is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class IdentityWeakRef extends WeakReference {
  public final int identityHash;

  public IdentityWeakRef(final Object value, final WeakRefQueue queue) {
    super(value, queue);
    // The identity hash is taken now because get() may later return null.
    identityHash = System.identityHashCode(value);
  }

  @Override
  public boolean equals(final Object o) {
    if (o instanceof IdentityWeakRef) {
      return ((IdentityWeakRef) o).get() == get();
    }
    // For any other type, equality is delegated to o.equals(this), so a null o throws
    // NullPointerException.
    return o.equals(this);
  }

  @Override
  public int hashCode() {
    return identityHash;
  }

  @Override
  public String toString() {
    return String.valueOf(get());
  }
}
