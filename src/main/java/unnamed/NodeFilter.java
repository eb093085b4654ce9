/*
 * Tests a Candidate according to an int kind. Kind 0 accepts nodes with no children, and treats
 * any candidate that is not a ParentTreeNode as empty. Kind 1 accepts nodes whose parent is null,
 * and any other kind rejects everything. toString gives the matching label.
 */
package unnamed;

public final class NodeFilter implements Matcher2 {
    public final int kind;

    public NodeFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "empty";
            case 1:
                return "root";
            default:
                return "target";
        }
    }

    @Override
    public final boolean matches(Candidate candidate) {
        switch (this.kind) {
            case 0:
                if (candidate instanceof ParentTreeNode) {
                    return ((ParentTreeNode) candidate).getChildren().size() == 0;
                }
                return true;
            case 1:
                return candidate.parent == null;
            default:
                return false;
        }
    }
}
