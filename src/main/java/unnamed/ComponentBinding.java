/*
 * Holds what is needed to produce one component (address, config, module, factory and source info)
 * together with a single Extension built from the given list, plus a lock object and a volatile
 * instance slot that starts null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public final class ComponentBinding {
    public final Object lock = new Object();
    public volatile ComponentHolder instance = null;
    public final AddressKey address;
    public final ComponentConfig config;
    public final ComponentModule module;
    public final Supplier factory;
    public final Describable sourceInfo;
    public final Extension extension;

    public ComponentBinding(AddressKey address, ComponentConfig config, ComponentModule module, Supplier factory, Describable sourceInfo, List list) {
        this.address = address;
        this.config = config;
        this.module = module;
        this.factory = factory;
        this.sourceInfo = sourceInfo;
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add((Extension) it.next());
        }
        // An empty list yields NoOpExtension, one element is used directly, and two or more are
        // wrapped in a CompositeExtension over a fresh copy; every item must be an Extension or
        // the cast above throws ClassCastException.
        this.extension = arrayList.isEmpty() ? NoOpExtension.INSTANCE : arrayList.size() == 1 ? (Extension) arrayList.get(0) : new CompositeExtension(new ArrayList(arrayList));
    }
}
