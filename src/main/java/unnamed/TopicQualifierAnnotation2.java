/*
 * Instance of the TopicAdapter.Qualifier annotation, which has no members. It equals any Qualifier
 * instance and hashes to 0, matching the sum-of-member-hashes rule for annotations with no
 * members.
 */
package unnamed;

import com.valtatix.foundation.common.adapters.TopicAdapter;

public final class TopicQualifierAnnotation2 implements TopicAdapter.Qualifier {
    @Override
    public final Class annotationType() {
        return TopicAdapter.Qualifier.class;
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof TopicAdapter.Qualifier;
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
