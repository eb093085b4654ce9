/*
 * Presents an ImmutableMap's entries as an ImmutableSet whose membership, size, hash code and
 * partial-view status are all answered by the backing map. The set serializes through
 * EntrySetSerializedForm rather than directly.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.Map;

public abstract class ImmutableMapEntrySet<K extends Object, V extends Object>
    extends ImmutableSet<Map.Entry<K, V>> {

  public abstract ImmutableMap<K, V> backingMap();

  @Override
  public final boolean contains(Object target) {
    if (target instanceof Map.Entry) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) target;
      V mappedValue = backingMap().get(entry.getKey());
      // A null lookup means the key is absent, so only an entry whose key maps to an equal value
      // counts; key "a" mapped to 1 contains ("a", 1) but not ("a", 2).
      return mappedValue != null && mappedValue.equals(entry.getValue());
    }
    return false;
  }

  @Override
  public final boolean isPartialView() {
    return backingMap().isPartialView();
  }

  @Override
  public final int size() {
    return backingMap().size();
  }

  @GwtIncompatible("serialization")
  @J2ktIncompatible
  @Override
  public Object writeReplace() {
    return new EntrySetSerializedForm(backingMap());
  }

  @GwtIncompatible("serialization")
  @J2ktIncompatible
  private void readObject(ObjectInputStream stream) throws InvalidObjectException {
    // Direct deserialization is refused; only the form produced by writeReplace is accepted.
    throw new InvalidObjectException("Use EntrySetSerializedForm");
  }

  @Override
  public final int hashCode() {
    return backingMap().hashCode();
  }

  @Override
  public final boolean isHashCodeFast() {
    return backingMap().isHashCodeFast();
  }
}
