/*
 * Guava Function over a Network. Type 0 treats the argument as an edge and returns its endpoint
 * pair, while types 1 and others pass the network and argument to ImmutableNetwork's static
 * helpers i and j.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.graph.ImmutableNetwork;
import com.google.common.graph.Network;

public final class NetworkFunction implements Function {
   public final int type;
   public final Network network;

   public NetworkFunction(Network network, int type) {
      this.type = type;
      this.network = network;
   }

   @Override
   public final Object apply(Object node) {
      switch (this.type) {
         case 0:
            return this.network.incidentNodes(node);
         case 1:
            return ImmutableNetwork.i(this.network, node);
         default:
            return ImmutableNetwork.j(this.network, node);
      }
   }
}
