/*
 * Guava Supplier that on each get calls AbstractNetwork's static b with the stored network and
 * node when kind is 0, and c for any other kind. Nothing is cached between calls.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.graph.AbstractNetwork;

public final class NetworkSupplier implements Supplier<Object> {

    public final int kind;
    public final AbstractNetwork network;
    public final Object node;

    public NetworkSupplier(AbstractNetwork network, Object node, int kind) {
        this.kind = kind;
        this.network = network;
        this.node = node;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return AbstractNetwork.b(network, node);
            default:
                return AbstractNetwork.c(network, node);
        }
    }
}
