/*
 * Guava Traverser whose newTraversal walks the second SuccessorsFunction given to the constructor.
 * The first function only goes to the superclass, together with null.
 */
package unnamed;

import com.google.common.graph.SuccessorsFunction;
import com.google.common.graph.Traverser;

public final class CustomTraverser extends Traverser {
    public final SuccessorsFunction successors;

    public CustomTraverser(SuccessorsFunction graph, SuccessorsFunction successorsFunction) {
        super(graph, null);
        this.successors = successorsFunction;
    }

    @Override // com.google.common.graph.Traverser
    public final GraphTraversal newTraversal() {
        return new SuccessorsTraversal(this.successors);
    }
}
