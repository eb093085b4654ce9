/*
 * Holds eight named boolean flags, four sides and four corners, as an immutable value with
 * field-by-field equality, hashing and a readable toString. EMPTY is the instance with all eight
 * flags false.
 */
package unnamed;

public final class NeighborsState {
    public static final NeighborsState EMPTY = new NeighborsState(false, false, false, false, false, false, false, false);
    public final boolean topLeft;
    public final boolean topRight;
    public final boolean left;
    public final boolean top;
    public final boolean right;
    public final boolean bottomLeft;
    public final boolean bottom;
    public final boolean bottomRight;

    /**
     * Parameter order is topLeft, topRight, left, top, right, bottomLeft, bottom, bottomRight,
     * which is not row order. Positional calls must follow it exactly, because every argument is a
     * boolean and a swap still compiles.
     */
    public NeighborsState(boolean topLeft, boolean topRight, boolean left, boolean top, boolean right, boolean bottomLeft, boolean bottom, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottomLeft = bottomLeft;
        this.bottom = bottom;
        this.bottomRight = bottomRight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NeighborsState)) {
            return false;
        }
        NeighborsState neighbors = (NeighborsState) obj;
        // All eight fields are compared in declaration order, and the first difference returns
        // false. The instanceof check already rejects null and other types.
        if (this.topLeft != neighbors.topLeft) {
            return false;
        }
        if (this.topRight != neighbors.topRight) {
            return false;
        }
        if (this.left != neighbors.left) {
            return false;
        }
        if (this.top != neighbors.top) {
            return false;
        }
        if (this.right != neighbors.right) {
            return false;
        }
        if (this.bottomLeft != neighbors.bottomLeft) {
            return false;
        }
        if (this.bottom != neighbors.bottom) {
            return false;
        }
        if (this.bottomRight == neighbors.bottomRight) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each flag contributes 0 or 1, and the running result is multiplied by 31 before each
        // later field, in the same order equals uses. Example: only bottomRight set gives 1. Only
        // topLeft set gives 31 to the 7th power, 27512614111, which wraps in int arithmetic to
        // 1742810335.
        int result = this.topLeft ? 1 : 0;
        result = (result * 31) + (this.topRight ? 1 : 0);
        result = (result * 31) + (this.left ? 1 : 0);
        result = (result * 31) + (this.top ? 1 : 0);
        result = (result * 31) + (this.right ? 1 : 0);
        result = (result * 31) + (this.bottomLeft ? 1 : 0);
        result = (result * 31) + (this.bottom ? 1 : 0);
        return (result * 31) + (this.bottomRight ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The text lists the fields in constructor order. The last value and the closing
        // parenthesis go through MiscUtils.appendBoolChar, whose result is the returned string.
        StringBuilder sb = new StringBuilder("Neighbors(topLeft=");
        sb.append(this.topLeft);
        sb.append(", topRight=");
        sb.append(this.topRight);
        sb.append(", left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottomLeft=");
        sb.append(this.bottomLeft);
        sb.append(", bottom=");
        sb.append(this.bottom);
        sb.append(", bottomRight=");
        return MiscUtils.appendBoolChar(sb, this.bottomRight, ')');
    }
}
