/*
 * Implements the TopicAdapter.Qualifier annotation as a plain object.
 */
package unnamed;

import com.valtatix.foundation.common.adapters.TopicAdapter;

public final class TopicQualifier implements TopicAdapter.Qualifier {
    @Override
    public final Class annotationType() {
        return TopicAdapter.Qualifier.class;
    }

    @Override
    public final boolean equals(Object o) {
        // Since the annotation declares no members, every Qualifier instance is equal and the hash
        // code is 0, matching the Annotation contract.
        if (!(o instanceof TopicAdapter.Qualifier)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@com.valtatix.foundation.common.adapters.TopicAdapter.Qualifier()";
    }
}
