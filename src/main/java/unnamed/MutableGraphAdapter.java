/*
 * Mutable graph that forwards every change to a com.google.common.graph.e built from the builder,
 * which delegate() also returns to the base class. Edges are stored with EdgeMarker.EDGE_EXISTS as
 * their value. The EndpointPair overloads pass the pair to validateEndpoints before using its
 * nodes.
 */
package unnamed;

import com.google.common.graph.EndpointPair;
import com.google.common.graph.GraphBuilder;
import com.google.common.graph.MutableGraph;

public final class MutableGraphAdapter extends DelegatingGraph implements MutableGraph {
    public final com.google.common.graph.e delegate;

    public MutableGraphAdapter(GraphBuilder builder) {
        this.delegate = new com.google.common.graph.e(builder);
    }

    @Override
    public final NodeIterator delegate() {
        return this.delegate;
    }

    @Override
    public final boolean putEdge(Object nodeU, Object nodeV) {
        // Returns true only when putEdgeValue returns null, so a call that gets an earlier value
        // back reports false.
        return this.delegate.putEdgeValue(nodeU, nodeV, EdgeMarker.EDGE_EXISTS) == null;
    }

    @Override
    public final boolean addNode(Object node) {
        return this.delegate.addNode(node);
    }

    @Override
    public final boolean putEdge(EndpointPair edge) {
        // The pair is checked before its nodes are read.
        validateEndpoints(edge);
        return putEdge(edge.nodeU(), edge.nodeV());
    }

    @Override
    public final boolean removeEdge(Object nodeU, Object nodeV) {
        // True only when removeEdge returns a non-null value.
        return this.delegate.removeEdge(nodeU, nodeV) != null;
    }

    @Override
    public final boolean removeNode(Object node) {
        return this.delegate.removeNode(node);
    }

    @Override
    public final boolean removeEdge(EndpointPair endpoint) {
        validateEndpoints(endpoint);
        return removeEdge(endpoint.nodeU(), endpoint.nodeV());
    }
}
