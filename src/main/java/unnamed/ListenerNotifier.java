/*
 * Forwards each change notification from a ListenerRegistry to every listener registered in it, on
 * the main thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ListenerNotifier implements ChangeListener {
    public final ListenerRegistry registry;

    public ListenerNotifier(ListenerRegistry listenerRegistry) {
        this.registry = listenerRegistry;
    }

    @Override // unnamed.ChangeListener
    public final void onChanged(boolean z) {
        ObjectsUtils.assertMainThread();
        ListenerRegistry listenerRegistry = this.registry;
        // Copies the set under the registry's lock and notifies outside it, so listeners may
        // register or unregister during the callback without changing this pass.
        ArrayList arrayList = new ArrayList();
        synchronized (listenerRegistry) {
            arrayList.addAll((HashSet) listenerRegistry.listeners);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((ChangeListener) it.next()).onChanged(z);
        }
    }
}
