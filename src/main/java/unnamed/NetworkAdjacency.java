/*
 * Static helpers that hand a node to Guava's Network.successors or Network.predecessors and return
 * that set as an Iterable.
 */
package unnamed;

import com.google.common.graph.Network;

public abstract class NetworkAdjacency {
   public static Iterable successorsOf(Network network, Object node) {
      return network.successors(node);
   }

   public static Iterable predecessorsOf(Network network, Object node) {
      return network.predecessors(node);
   }
}
