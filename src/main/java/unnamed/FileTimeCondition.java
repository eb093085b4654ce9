/*
 * IOBooleanSupplier that checks a file against an Instant, with the check chosen by kind. A kind
 * of 0 calls FileUtils.j, and any other value calls FileUtils.k. Both branches of
 * asBooleanSupplier return the same adapter of this object, so kind only matters in getAsBoolean.
 * The file and instant are fixed at construction.
 */
package unnamed;

import j$.time.Instant;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBooleanSupplier;

public final class FileTimeCondition implements IOBooleanSupplier {

    public final int kind;
    public final File file;
    public final Instant instant;

    public FileTimeCondition(File file, Instant instant, int kind) {
        this.kind = kind;
        this.file = file;
        this.instant = instant;
    }

    @Override
    public final BooleanSupplier asBooleanSupplier() {
        switch (kind) {
            case 0:
                return IOBooleanSuppliers.asBooleanSupplier(this);
            default:
                return IOBooleanSuppliers.asBooleanSupplier(this);
        }
    }

    @Override
    public final boolean getAsBoolean() {
        switch (kind) {
            case 0:
                return FileUtils.j(file, instant);
            default:
                return FileUtils.k(file, instant);
        }
    }
}
