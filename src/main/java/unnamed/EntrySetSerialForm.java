package unnamed;

import com.google.common.collect.ImmutableMultiset;

import java.io.Serializable;

/** Serialized form of the entrySet of an {@code ImmutableMultiset}. */
public final class EntrySetSerialForm<E> implements Serializable {
  public final ImmutableMultiset<E> multiset;

  public EntrySetSerialForm(ImmutableMultiset<E> multiset) {
    this.multiset = multiset;
  }

  /**
   * On deserialization this form is swapped for the multiset's entrySet.
   */
  public Object readResolve() {
    return multiset.entrySet();
  }
}
