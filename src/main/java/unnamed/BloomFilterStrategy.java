/*
 * Contract for a serializable strategy that puts objects into a ConcurrentBitSet, or probes it for
 * them, using a Funnel and a hash count.
 */
package unnamed;

import com.google.common.hash.Funnel;

import java.io.Serializable;

public interface BloomFilterStrategy extends Serializable {
    boolean put(Object object, Funnel funnel, int hashCount, ConcurrentBitSet bits);

    boolean mightContain(Object object, Funnel funnel, int hashCount, ConcurrentBitSet bits);

    int ordinal();
}
