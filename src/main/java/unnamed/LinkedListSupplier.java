/*
 * Guava Supplier singleton whose get returns a new empty LinkedList on every call.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.util.LinkedList;

public enum LinkedListSupplier implements Supplier {
    INSTANCE;

    @Override
    public final Object get() {
        return new LinkedList();
    }
}
