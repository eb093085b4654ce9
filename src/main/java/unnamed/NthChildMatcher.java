/*
 * Tests whether a candidate sits at a position of the form step*n+offset among its parent's
 * children, like a CSS nth-child selector. matches counts the siblings, optionally only those with
 * a given title, finds the candidate's 1-based position, and checks it against the formula.
 * toString renders the selector text.
 */
package unnamed;

import java.util.List;

public final class NthChildMatcher implements Matcher2 {
    public final int offset;
    public final boolean ofType;
    public final boolean onEnd;
    public final int step;
    public final String title;

    public NthChildMatcher(String title, int step, int offset, boolean onEnd, boolean ofType) {
        this.step = step;
        this.offset = offset;
        this.onEnd = onEnd;
        this.ofType = ofType;
        this.title = title;
    }

    @Override // unnamed.Matcher2
    public final boolean matches(Candidate candidate) {
        boolean ofType = this.ofType;
        String title = this.title;
        // In the of-type form with no fixed title, siblings are compared against the candidate's
        // own title. Any non-null title filters siblings, even when ofType is false.
        if (ofType && title == null) {
            title = candidate.getTitle();
        }
        ParentTreeNode parentTreeNode = candidate.parent;
        int index;
        int count;
        if (parentTreeNode != null) {
            index = 0;
            count = 0;
            for (Object child : (List<?>) parentTreeNode.getChildren()) {
                Candidate sibling = (Candidate) child;
                // index is set to the number of counted siblings seen before the candidate, which
                // makes it 0-based.
                if (sibling == candidate) {
                    index = count;
                }
                if (title != null && !sibling.getTitle().equals(title)) {
                    continue;
                }
                count++;
            }
        } else {
            // With no parent, the candidate counts as the only child, so position is 1 in both
            // branches.
            index = 0;
            count = 1;
        }
        // 1-based position, counted from the end for the "last-" form
        int position;
        // For example, index 1 of count 4 gives position 2 here and position 3 in the other
        // branch.
        if (this.onEnd) {
            position = index + 1;
        } else {
            position = count - index;
        }
        int step = this.step;
        int offset = this.offset;
        if (step == 0) {
            if (position != offset) {
                return false;
            }
        } else {
            // position must equal step * n + offset for some n >= 0
            int difference = position - offset;
            if (difference % step != 0
                    || Integer.signum(difference) != 0 && Integer.signum(difference) != Integer.signum(step)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        String prefix;
        if (this.onEnd) {
            prefix = "";
        } else {
            prefix = "last-";
        }
        boolean ofType = this.ofType;
        int offset = this.offset;
        int step = this.step;
        if (ofType) {
            // %+d always prints a sign, so step 2 and offset 1 give nth-child(2n+1), or
            // nth-last-child(2n+1) when onEnd is false.
            return String.format("nth-%schild(%dn%+d of type <%s>)", prefix, Integer.valueOf(step), Integer.valueOf(offset), this.title);
        }
        return String.format("nth-%schild(%dn%+d)", prefix, Integer.valueOf(step), Integer.valueOf(offset));
    }
}
