/*
 * Adapts an IOIntSupplier to a plain IntSupplier. On each call, Uncheck.getAsInt rethrows any
 * IOException as UncheckedIOException.
 */
package unnamed;

import java.util.function.IntSupplier;

import org.apache.commons.io.function.IOIntSupplier;
import org.apache.commons.io.function.Uncheck;

public abstract class UncheckedSuppliers {
    public static IntSupplier uncheckedIntSupplier(IOIntSupplier supplier) {
        return () -> Uncheck.getAsInt(supplier);
    }
}
