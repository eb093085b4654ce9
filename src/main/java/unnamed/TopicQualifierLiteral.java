/*
 * Runtime instance of the member-less TopicAdapter.Qualifier annotation, following the Annotation
 * contract for equals, hashCode and toString.
 */
package unnamed;

import com.valtatix.foundation.common.adapters.TopicAdapter;

public final class TopicQualifierLiteral implements TopicAdapter.Qualifier {

    @Override
    public final Class annotationType() {
        return TopicAdapter.Qualifier.class
        ;
    }


    @Override
    public final boolean equals(Object other) {
        // With no members, any Qualifier instance is equal; the empty sum of member hashes gives
        // hashCode 0.
        if (!(other instanceof TopicAdapter.Qualifier)) {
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
