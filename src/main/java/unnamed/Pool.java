/*
 * Collects each accepted LivenessSnapshot into groups, a two-level map from element key to element
 * type to a list of snapshots. Inner maps and lists are created on first use from the factories in
 * collections, so groups, keyHolder, valueHolder and collections must all be set before accept
 * runs.
 */
package unnamed;

import j$.util.function.Consumer$_CC;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class Pool implements Consumer {
    public Map groups;
    public ObjectRef keyHolder;
    public ObjectRef valueHolder;
    public ExtensionRegistry collections;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Throws NullPointerException when keyHolder is null; valueHolder is checked the same way
        // below.
        this.keyHolder.getClass();
        LivenessSnapshot livenessSnapshot = (LivenessSnapshot) obj;
        ElementKey k = livenessSnapshot.getElementKey();
        Map map = (Map) this.groups.get(k);
        if (map == null) {
            map = (Map) this.collections.mapFactory.create();
            this.groups.put(k, map);
        }
        this.valueHolder.getClass();
        ElementType d = livenessSnapshot.getElementType();
        List list = (List) map.get(d);
        if (list == null) {
            list = (List) this.collections.listFactory.create();
            map.put(d, list);
        }
        list.add(obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
