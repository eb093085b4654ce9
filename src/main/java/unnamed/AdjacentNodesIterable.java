/*
 * Yields the edges touching one node as a read-only, lazily computed iterator, built by mapping
 * neighbour nodes through IncidentEdgeTransform with a mode number. Directed graphs chain
 * predecessors (mode 0) before successors (mode 1), and undirected graphs walk the adjacent nodes
 * once (mode 2).
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Set;

public final class AdjacentNodesIterable extends AbstractMultisetView
{
	public AdjacentNodesIterable(GraphBase graph, Object node)
	{
		super(graph, node);
	}

	@Override
	public final Iterator iterator()
	{
		GraphBase graph = (GraphBase)this.graph;
		boolean directed = graph.isDirected();
		Object node = this.node;
		if(directed)
		{
			Set predecessors = graph.predecessorNodes(node);
			Iterator predecessorIterator = predecessors.iterator();
			Iterator incoming = Iterators.transform(predecessorIterator, new IncidentEdgeTransform(this, 0));
			Set successors = graph.successorNodes(node);
			Set self = ImmutableSet.of(node);
			// a self-loop is already covered by the predecessors
			Set otherSuccessors = Sets.difference(successors, self);
			Iterator successorIterator = otherSuccessors.iterator();
			Iterator outgoing = Iterators.transform(successorIterator, new IncidentEdgeTransform(this, 1));
			// Order is fixed: every incoming edge comes before any outgoing edge, and the
			// unmodifiable wrapper makes remove() throw.
			Iterator combined = Iterators.concat(incoming, outgoing);
			return Iterators.unmodifiableIterator(combined);
		}
		else
		{
			Set adjacent = graph.adjacentNodes(node);
			Iterator adjacentIterator = adjacent.iterator();
			Iterator edges = Iterators.transform(adjacentIterator, new IncidentEdgeTransform(this, 2));
			return Iterators.unmodifiableIterator(edges);
		}
	}

}
