/*
 * Wraps a directory and a pattern as a java.util.function.Predicate over IOFileFilter objects,
 * with kind picking the check: kind 0 calls AndFileFilter.a, any other kind calls OrFileFilter.c,
 * each given the directory, the pattern and the tested filter.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

public final class FileFilterPredicate implements Predicate {
    public final int kind;
    public final File directory;
    public final String pattern;

    public FileFilterPredicate(File directory, int kind, String pattern){
        this.kind = kind;
        this.directory = directory;
        this.pattern = pattern;
    }

    @Override
    public boolean test(Object filter) {
        boolean result;
        switch (this.kind) {
            case 0: {
                result = AndFileFilter.a(this.directory, this.pattern, (IOFileFilter) filter);
            }
            break;

            default: {
                result = OrFileFilter.c(this.directory, this.pattern, (IOFileFilter) filter);
            }
            break;
        }

        return result;
    }

    @Override
    public Predicate negate() {
        // Both cases return the interface's default negation, so negate behaves the same for every
        // kind, as if it were not overridden.
        return switch (kind){
            case 0 -> Predicate.super.negate();
            default -> Predicate.super.negate();
        };
    }
}
