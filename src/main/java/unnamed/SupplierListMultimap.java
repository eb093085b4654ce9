/*
 * A list multimap whose per-key lists come from a Supplier rather than a fixed list type. Java
 * serialization writes the non-transient fields, then the factory, then the backing map, and
 * readObject reads them back in that same order, rejecting nulls before installing the map with
 * setMap.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Supplier;

import j$.util.Objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SupplierListMultimap extends AbstractListMultimap {
    public transient Supplier factory;
    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;

    /**
     * The constructor leaves factory null, so it must be assigned before createCollection runs,
     * which calls factory.get().
     */
    public SupplierListMultimap(Map m) {
        super(m);
    }

    @GwtIncompatible
    @J2ktIncompatible
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        Object factory = in.readObject();
        Objects.requireNonNull(factory);
        this.factory = (Supplier)factory;
        Object map = in.readObject();
        Objects.requireNonNull(map);
        this.setMap((Map)map);
    }

    @GwtIncompatible
    @J2ktIncompatible
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        stream.writeObject(this.factory);
        stream.writeObject(this.backingMap());
    }

    @Override
    public final Collection createCollection() {
        // Each call asks the supplier for a new list; the cast fails if it supplies something that
        // is not a List.
        return (List)this.factory.get();
    }

    @Override
    public final Map createAsMap() {
        return this.createMaybeNavigableAsMap();
    }

    @Override
    public final Set createKeySet() {
        return this.createMaybeNavigableKeySet();
    }
}
