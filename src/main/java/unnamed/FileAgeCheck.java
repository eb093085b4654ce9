/*
 * Wraps a file and a millisecond value as an IOBooleanSupplier. Its result comes from one of two
 * FileUtils calls, chosen by kind.
 */
package unnamed;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBooleanSupplier;

public final class FileAgeCheck implements IOBooleanSupplier {

    // Selects which of the two FileUtils checks is run: 0 or any other value.
    public final int kind;
    public final File file;
    /**
     * Stored from the constructor's limitMillis and passed as the second argument to whichever
     * FileUtils call getAsBoolean picks.
     */
    public final long ageMillis;

    public FileAgeCheck(final File file, final long limitMillis, final int kind) {
        this.kind = kind;
        this.file = file;
        this.ageMillis = limitMillis;
    }

    @Override
    public BooleanSupplier asBooleanSupplier() {
        if(kind == 0)
            return BooleanSuppliers.toBooleanSupplier(this);
        else
            return BooleanSuppliers.toBooleanSupplier(this);
    }

    @Override
    public boolean getAsBoolean() {
        // Kind 0 calls p; every other kind calls b, with the same file and value.
        switch(kind) {
            case 0:
                return FileUtils.p(file, ageMillis);
            default:
                return FileUtils.b(file, ageMillis);
        }
    }

}
