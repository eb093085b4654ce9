/*
 * Adapts a Commons IO boolean supplier into a plain BooleanSupplier whose calls go through
 * Uncheck, which rethrows an IOException as UncheckedIOException.
 */
package unnamed;

import java.util.function.BooleanSupplier;

import org.apache.commons.io.function.IOBooleanSupplier;
import org.apache.commons.io.function.Uncheck;

public abstract class BooleanSuppliers {

    public static BooleanSupplier toBooleanSupplier(final IOBooleanSupplier iOBooleanSupplier) {
        return () -> Uncheck.getAsBoolean(iOBooleanSupplier);
    }
}
