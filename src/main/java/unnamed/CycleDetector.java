/*
 * Reports whether x matches, through the inherited matchesInner, some sibling placed before
 * ligature; its cost is three times the inner detector's.
 */
package unnamed;

public final class CycleDetector extends BaseDetector {
    public CycleDetector(ItemNode max) {
        super(max);
    }

    @Override
    public final boolean detectCycle(MatchValue x, ParentLinkedNode ligature) {
        // A node is never compared with itself.
        if (x == ligature)
            return false;
        // walk the siblings that come before ligature
        ParentLinkedNode y = ligature.parent == null ?
            ligature :
            ligature.parent.firstChild();
        // With no parent, y starts at ligature, so the loop is skipped and the result is false.
        while (y != null && y != ligature) {
            if (matchesInner(x, y))
                return true;
            y = y.nextSibling();
        }
        return false;
    }

    @Override
    public final int cost() {
        return inner.cost() * 3;
    }

    @Override
    public final String toString() {
        return String.format("%s ~ ", inner);
    }
}
