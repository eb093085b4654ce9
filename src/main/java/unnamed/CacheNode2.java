package unnamed;

import java.util.ArrayList;

/**
 * Node of a doubly-linked list; a new node links to itself.
 */
public final class CacheNode2 {
  public CacheNode2 prev = this;
  public CacheNode2 next = this;

  public ArrayList items;

  /**
   * Typed as Object, but the only constructor takes a CacheValue.
   */
  public final Object value;

  public CacheNode2(CacheValue value) {
    this.value = value;
  }
}
