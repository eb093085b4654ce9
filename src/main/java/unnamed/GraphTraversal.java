/*
 * Base for graph traversals that hold a successors function and produce a result from a deque the
 * caller supplies.
 */
package unnamed;

import com.google.common.graph.SuccessorsFunction;

import java.util.ArrayDeque;

public abstract class GraphTraversal {
    public final SuccessorsFunction successors;

    public GraphTraversal(SuccessorsFunction successorsFunction) {
        this.successors = successorsFunction;
    }

    public abstract Object traverse(ArrayDeque arrayDeque);
}
