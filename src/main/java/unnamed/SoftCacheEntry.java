/*
 * Softly references a CacheValue registered with a queue, keeping its metadata key so the entry
 * stays identifiable after clearing.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public final class SoftCacheEntry extends SoftReference {
  public final String key;

  public SoftCacheEntry(CacheValue value, ReferenceQueue referenceQueue) {
    super(value, referenceQueue);
    this.key = value.getMetadata().getKey();
  }
}
