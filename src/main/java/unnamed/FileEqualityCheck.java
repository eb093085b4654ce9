/*
 * IOBooleanSupplier over two files, where kind picks which of two FileUtils methods getAsBoolean
 * calls with first and second, in that order.
 */
package unnamed;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBooleanSupplier;

public final class FileEqualityCheck implements IOBooleanSupplier {
    public final int kind;
    public final File first;
    public final File second;

    public FileEqualityCheck(File file, File otherFile, int kind) {
        this.kind = kind;
        this.first = file;
        this.second = otherFile;
    }

    @Override // org.apache.commons.io.function.IOBooleanSupplier
    public final BooleanSupplier asBooleanSupplier() {
        // Both branches return the same adapter over this object, so kind changes nothing here;
        // the choice only matters once getAsBoolean runs.
        switch (this.kind) {
            case 0:
                return BooleanSuppliers.toBooleanSupplier(this);
            default:
                return BooleanSuppliers.toBooleanSupplier(this);
        }
    }

    @Override // org.apache.commons.io.function.IOBooleanSupplier
    public final boolean getAsBoolean() {
        switch (this.kind) {
            // Kind 0 calls FileUtils.r; every other kind, negative values included, falls through
            // to FileUtils.q.
            case 0:
                return FileUtils.r(this.first, this.second);
            default:
                return FileUtils.q(this.first, this.second);
        }
    }
}
