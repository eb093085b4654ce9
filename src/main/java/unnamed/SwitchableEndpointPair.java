/*
 * Implements Guava's EndpointPair as a directed pair for kind 0 or an undirected one for any other
 * kind. equals, hashCode, isOrdered, source, target and toString each branch on that kind.
 * Directed pairs compare and hash by position, while undirected pairs ignore order.
 */
package unnamed;

import com.google.common.graph.EndpointPair;

import j$.util.Objects;

import java.util.Iterator;

public final class SwitchableEndpointPair extends EndpointPair {
    public final int kind;

    public SwitchableEndpointPair(Object obj, Object obj2, AccessMarker marker, int i) {
        super(obj, obj2, marker);
        this.kind = i;
    }

    @Override // com.google.common.graph.EndpointPair
    public final boolean equals(Object obj) {
        if (this.kind != 0) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof EndpointPair) {
                EndpointPair endpointPair = (EndpointPair) obj;
                if (isOrdered() != endpointPair.isOrdered()) {
                    return false;
                }
                if (nodeU().equals(endpointPair.nodeU())) {
                    return nodeV().equals(endpointPair.nodeV());
                }
                // Undirected pairs also match with their nodes swapped, so (a, b) equals (b, a).
                return nodeU().equals(endpointPair.nodeV()) && nodeV().equals(endpointPair.nodeU());
            }
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof EndpointPair) {
            EndpointPair endpointPair2 = (EndpointPair) obj;
            // isOrdered is checked first, so source() and target() are called on the other pair
            // only when it is directed as well, where they do not throw.
            return isOrdered() == endpointPair2.isOrdered() && nodeU().equals(endpointPair2.source()) && nodeV().equals(endpointPair2.target());
        }
        return false;
    }

    @Override // com.google.common.graph.EndpointPair
    public final int hashCode() {
        if (this.kind != 0) {
            // The sum does not depend on order, so equal undirected pairs such as (a, b) and (b,
            // a) get the same hash, matching equals.
            return nodeU().hashCode() + nodeV().hashCode();
        }
        // Objects.hash depends on argument order, so (a, b) and (b, a) usually hash differently,
        // which their inequality allows.
        return Objects.hash(nodeU(), nodeV());
    }

    @Override // com.google.common.graph.EndpointPair
    public final boolean isOrdered() {
        if (this.kind != 0) {
            return false;
        }
        return true;
    }

    @Override // com.google.common.graph.EndpointPair
    public final Iterator iterator() {
        return iterator_2();
    }

    @Override // com.google.common.graph.EndpointPair
    public final Object source() {
        if (this.kind != 0) {
            throw new UnsupportedOperationException("Cannot call source()/target() on a EndpointPair from an undirected graph. Consider calling adjacentNode(node) if you already have a node, or nodeU()/nodeV() if you don't.");
        }
        return nodeU();
    }

    @Override // com.google.common.graph.EndpointPair
    public final Object target() {
        if (this.kind != 0) {
            throw new UnsupportedOperationException("Cannot call source()/target() on a EndpointPair from an undirected graph. Consider calling adjacentNode(node) if you already have a node, or nodeU()/nodeV() if you don't.");
        }
        return nodeV();
    }

    @Override
    public final String toString() {
        // Brackets mark an undirected pair and an arrow a directed one, for example [a, b] versus
        // <a -> b>.
        if (this.kind != 0) {
            return "[" + nodeU() + ", " + nodeV() + "]";
        }
        return "<" + String.valueOf(nodeU()) + " -> " + String.valueOf(nodeV()) + ">";
    }
}
