/*
 * Predicate that delegates to ItemNode: mode 0 matches a ParentLinkedNode against the stored
 * value, and any other mode matches two MatchValue objects.
 */
package unnamed;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class DualPredicate implements Predicate {
    /**
     * Chooses both the type test expects and the ItemNode method it calls; an argument of the
     * wrong type for the mode throws ClassCastException in test.
     */
    public final int mode;
    public final ItemNode helper;
    public final MatchValue target;

    public DualPredicate(ItemNode helper, MatchValue target, int mode) {
        this.mode = mode;
        this.helper = helper;
        this.target = target;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0: {
                MatchValue target = this.target;
                // The cast runs before matching, so passing a MatchValue in mode 0 fails here.
                ParentLinkedNode node = (ParentLinkedNode) obj;
                return this.helper.matchNode(target, node);
            }
            default: {
                MatchValue target = this.target;
                MatchValue other = (MatchValue) obj;
                return this.helper.matchPair(target, other);
            }
        }
    }

    /**
     * Both branches call the same default composition helper, so and, negate and or behave alike
     * whatever the mode.
     */
    public Predicate and(Predicate predicate) {
        switch (this.mode) {
            default:
                return Predicate$_CC.$default$and(this, predicate);
            case 1:
                return Predicate$_CC.$default$and(this, predicate);
        }
    }

    public Predicate negate() {
        switch (this.mode) {
            default:
                return Predicate$_CC.$default$negate(this);
            case 1:
                return Predicate$_CC.$default$negate(this);
        }
    }

    public Predicate or(Predicate predicate) {
        switch (this.mode) {
            default:
                return Predicate$_CC.$default$or(this, predicate);
            case 1:
                return Predicate$_CC.$default$or(this, predicate);
        }
    }
}
