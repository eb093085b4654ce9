package unnamed;

import com.google.common.graph.EndpointPair;

import j$.util.Objects;

/**
 * Yields each node with each of its successors as ordered endpoint pairs.
 */
public final class OrderedPairIterator extends AbstractIterator3 {
    @Override
    public final Object computeNext() {
        // Pair the current node with each successor, moving on to the next node when exhausted.
        do {
            if (successorIterator.hasNext()) {
                Object obj = this.node;
                // The node must be set whenever successors remain.
                Objects.requireNonNull(obj);
                return EndpointPair.ordered(obj, successorIterator.next());
            }
        } while (advance());
        return (EndpointPair) endOfData();
    }

    public OrderedPairIterator(NodeIterator nodeIterator) {
        super(nodeIterator);
    }
}
