/*
 * Caches values keyed by object identity in a concurrent map whose keys are references. Before
 * each get, put and iteration it removes every entry whose reference has been polled. createEntry
 * builds a lookup key from identityHashCode, either reusing the base class's shared localEntry or
 * allocating a new one, and recycleEntry clears such a key afterwards.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.ref.Reference;
import java.util.Iterator;

public final class IdentityCache extends ReferenceCacheBase {
    public IdentityCache() {
        super(isSystemClassLoader(), new ConcurrentHashMap<>());
    }

    // Shared lookup entries are only used when loaded by the system class loader or its parent.
    private static boolean isSystemClassLoader() {
        ClassLoader classLoader = IdentityRef.class.getClassLoader();
        boolean z;
        // A null loader means the bootstrap loader, which counts as system-level here.
        if (classLoader != null) {
            z = false;
            try {
                if (classLoader == ClassLoader.getSystemClassLoader()
                        || classLoader == ClassLoader.getSystemClassLoader().getParent()) {
                    z = true;
                }
            } catch (Throwable e) {}
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public final IdentityRef createEntry(Object obj) {
        IdentityRef identityRef;
        if (this.useLocalEntry) {
            identityRef = (IdentityRef) ReferenceCacheBase.localEntry.get();
        } else {
            identityRef = new IdentityRef();
        }
        identityRef.referent = obj;
        // Identity hashing means two distinct objects that are equal by equals still map to
        // different entries.
        identityRef.hash = System.identityHashCode(obj);
        return identityRef;
    }

    @Override
    public final void recycleEntry(Object obj) {
        IdentityRef identityRef = (IdentityRef) obj;
        // Clearing the referent keeps a reused entry from holding the last key object reachable.
        identityRef.referent = null;
        identityRef.hash = 0;
    }

    @Override
    public final Object get(Object obj) {
        while (true) {
            // Drains one reference per pass until poll returns null, then delegates to the base
            // lookup.
            Reference reference = poll();
            if (reference != null) {
                this.map.remove(reference);
            } else {
                return super.get(obj);
            }
        }
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        while (true) {
            Reference reference = poll();
            if (reference != null) {
                this.map.remove(reference);
            } else {
                return super.put(obj, obj2);
            }
        }
    }

    @Override
    public final Iterator iterator() {
        while (true) {
            Reference reference = poll();
            if (reference != null) {
                this.map.remove(reference);
            } else {
                return super.iterator();
            }
        }
    }
}
