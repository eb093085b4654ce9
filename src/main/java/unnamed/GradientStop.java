/*
 * Tree node for a gradient stop that carries an optional offset, describes itself as "stop", has
 * no children and does nothing in accept.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class GradientStop extends Candidate implements ParentTreeNode {
    /**
     * Boxed, so it may be null when no offset was set.
     */
    public Float offset;

    @Override
    public final void accept(BaseDescriptor baseDescriptor) {
    }

    @Override
    public final String describe() {
        return "stop";
    }

    @Override
    public final List getChildren() {
        return Collections.emptyList();
    }
}
