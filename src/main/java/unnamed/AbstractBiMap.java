/*
 * Keeps a forward map, an inverse map and a size counter for CountsHolder callers. Puts require
 * the key to be new and removals require it to be present, and fail otherwise. size changes only
 * when the caller's flag asks for it, and key sets are handed out read-only.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;
import com.google.common.graph.Graphs;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.util.Map;
import java.util.Set;

public abstract class AbstractBiMap implements CountsHolder {
  public final Map forward;
  public final Map inverse;
  public int size;

  /**
   * count must not be negative and must be at most the size of each map.
   */
  public AbstractBiMap(Map forward, Map inverse, int count) {
    this.forward = Preconditions.checkNotNull(forward);
    this.inverse = Preconditions.checkNotNull(inverse);
    this.size = Graphs.checkNonNegative(count);
    Preconditions.checkState(count <= forward.size() && count <= inverse.size());
  }

  @Override
  public final Set inverseKeys() {
    return DesugarCollections.unmodifiableSet(this.inverse.keySet());
  }

  @Override
  public final Set forwardKeys() {
    return DesugarCollections.unmodifiableSet(this.forward.keySet());
  }

  @Override
  public final Set entrySet() {
    return Sets.union(forwardTargets(), inverseTargets());
  }

  @Override
  public final Set createEntrySet() {
    return new CombinedKeySet(this);
  }

  @Override
  public final Object get(Object obj) {
    return Objects.requireNonNull(this.inverse.get(obj));
  }

  @Override
  public void putToForward(Object obj, Object count, boolean z) {
    Preconditions.checkNotNull(obj);
    Preconditions.checkNotNull(count);
    if (z) {
      Graphs.checkPositive(++this.size);
    }
    Preconditions.checkState(this.forward.put(obj, count) == null);
  }

  @Override
  public void putToInverse(Object obj, Object count) {
    Preconditions.checkNotNull(obj);
    Preconditions.checkNotNull(count);
    Preconditions.checkState(this.inverse.put(obj, count) == null);
  }

  @Override
  public Object removeFromForward(Object obj, boolean z) {
    if (z) {
      Graphs.checkNonNegative(--this.size);
    }
    Object remove = this.forward.remove(obj);
    return Objects.requireNonNull(remove);
  }

  @Override
  public Object removeFromInverse(Object obj) {
    return Objects.requireNonNull(this.inverse.remove(obj));
  }
}
