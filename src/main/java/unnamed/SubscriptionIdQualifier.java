/*
 * Instance of the SubscriptionIdAdapter.Qualifier annotation built in code, meeting the Annotation
 * contract for an annotation with no members: equal to every Qualifier, hash code 0, and a
 * toString that names the annotation.
 */
package unnamed;

import com.valtatix.foundation.common.adapters.SubscriptionIdAdapter;

public final class SubscriptionIdQualifier implements SubscriptionIdAdapter.Qualifier {
    @Override
    public final Class annotationType() {
        return SubscriptionIdAdapter.Qualifier.class;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof SubscriptionIdAdapter.Qualifier;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@com.valtatix.foundation.common.adapters.SubscriptionIdAdapter.Qualifier()";
    }
}
