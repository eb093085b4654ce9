/*
 * Base matcher that dispatches match by the runtime type of the linked node: values go to
 * matchPair, contexts go to matchWithContext only when supportsContext is true, and anything else
 * fails.
 */
package unnamed;

public abstract class ItemNode {

    public abstract boolean matchPair(final MatchValue match1, final MatchValue match2);

    public int getPriority() {
        return 5;
    }

    public boolean matchWithContext(final MatchValue match1, final MatchContext matchWithContext1) {
        return false;
    }

    public void onReset() {
    }

    public boolean supportsContext() {
        return false;
    }

    public final boolean match(final MatchValue match, final ParentLinkedNode parentLinkedNode) {
        // Checked first, so a node that is both a MatchValue and a MatchContext uses matchPair.
        if (parentLinkedNode instanceof MatchValue) {
            return this.matchPair(match, (MatchValue) parentLinkedNode);
        }
        if (parentLinkedNode instanceof MatchContext && this.supportsContext()) {
            return this.matchWithContext(match, (MatchContext) parentLinkedNode);
        }
        return false;
    }
}
