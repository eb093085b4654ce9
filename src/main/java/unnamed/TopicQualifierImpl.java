/*
 * Runtime instance of the member-less TopicAdapter.Qualifier annotation. It equals any Qualifier
 * instance, always hashes to 0, and prints the annotation's fully qualified form.
 */
package unnamed;

import com.valtatix.foundation.common.adapters.TopicAdapter;

public final class TopicQualifierImpl implements TopicAdapter.Qualifier {
    @Override
    public final Class annotationType() {
        return TopicAdapter.Qualifier.class;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TopicAdapter.Qualifier;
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
