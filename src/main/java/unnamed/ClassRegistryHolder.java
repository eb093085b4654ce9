/*
 * Wraps a ModelRegistry built from a HostContext, plus a PoolCache, and forwards class lookups to
 * the registry.
 */
package unnamed;

import java.util.ArrayList;

public final class ClassRegistryHolder {
    public final ModelRegistry registry;
    public final PoolCache pool;

    public ClassRegistryHolder(HostContext context) {
        ModelRegistry registry = new ModelRegistry(context);
        pool = new PoolCache(5);
        this.registry = registry;
    }

    /**
     * Lookups through the holder run one at a time.
     */
    public final synchronized ArrayList findAll(Class clazz) {
        return registry.findAll(clazz);
    }

}
