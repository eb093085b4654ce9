/*
 * Negates a list of conditions. matches scans the predicates in order and stops at the first one
 * that Asn1EncodableVector.test accepts. toString renders the list inside not(...).
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class NotPredicate implements Matcher2 {
    /**
     * predicates is null after construction and must be set before matches or toString is called.
     */
    public List predicates;

    public NotPredicate() {
    }

    // true only when none of the predicates matches the candidate
    @Override
    public final boolean matches(Candidate candidate) {
        Iterator iterator = this.predicates.iterator();

        Condition predicate;
        do {
            // An empty list matches every candidate, because the loop returns true on its first
            // check.
            if (!iterator.hasNext()) {
                return true;
            }

            predicate = (Condition)iterator.next();
        } while(!Asn1EncodableVector.test(predicate, candidate));

        return false;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("not(");

        return ValueUtils.appendList(")", this.predicates, builder);
    }
}
