/*
 * Resolves one ServiceProvider when the class is first used: the first entry from
 * ServiceLocator.loadAll, or a new DefaultServiceProvider if there is none. Further entries are
 * ignored, and the choice stays fixed afterwards.
 */
package unnamed;

import java.util.Iterator;

public abstract class Services {
    public static final ServiceProvider provider;

    static {
        Iterator it = ServiceLocator.INSTANCE.loadAll(ServiceProvider.class).iterator();
        ServiceProvider found = null;
        if (it.hasNext()) {
            found = (ServiceProvider) it.next();
        }
        provider = found == null ? new DefaultServiceProvider() : found;
    }
}
