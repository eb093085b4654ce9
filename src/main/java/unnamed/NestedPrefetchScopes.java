/*
 * Static forwarding helpers for NestedPrefetchScope: two pass the index, and constraints where
 * given, straight to the scope's scheduling methods. invalidIndex ignores its scope and returns
 * -1.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;

public abstract class NestedPrefetchScopes {
    public static int invalidIndex(NestedPrefetchScope nestedPrefetchScope) {
        return -1;
    }

    public static void schedulePrecomposition(NestedPrefetchScope nestedPrefetchScope, int index) {
        nestedPrefetchScope.schedulePrecomposition(index);
    }

    public static void schedulePrecompositionAndPremeasure(NestedPrefetchScope nestedPrefetchScope, int index, long constraints) {
        nestedPrefetchScope.schedulePrecompositionAndPremeasure_0kLqBqw(index, constraints);
    }
}
