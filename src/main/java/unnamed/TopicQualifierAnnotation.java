/*
 * Hand-built instance of the member-less TopicAdapter.Qualifier annotation that follows the
 * Annotation contract. It equals any Qualifier instance and hashes to 0 because there are no
 * members. toString uses the @Type() form.
 */
package unnamed;

import com.valtatix.foundation.common.adapters.TopicAdapter;

public final class TopicQualifierAnnotation implements TopicAdapter.Qualifier {
    @Override
    public final Class annotationType() {
        return TopicAdapter.Qualifier.class;
    }

    @Override
    public final boolean equals(Object o) {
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
