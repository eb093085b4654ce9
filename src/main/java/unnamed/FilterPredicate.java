/*
 * Predicate whose test is chosen by kind. Kinds 0 and 4 compare a string with pattern, kinds 1 and
 * 2 compare a normalized Map.Entry key, kind 3 works on a FileSystemProvider and kind 5 on an
 * IOCase. Any other kind uses WildcardFilter. The and, or and negate methods use the default
 * combinators whatever the kind.
 */
package unnamed;

import j$.util.function.Predicate$_CC;

import java.nio.file.spi.FileSystemProvider;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import org.apache.commons.io.IOCase;
import org.apache.commons.io.file.spi.FileSystemProviders;
import org.apache.commons.io.filefilter.WildcardFilter;

public final class FilterPredicate implements Predicate {
    public final int kind;
    public final String pattern;

    public FilterPredicate(String pattern, int kind) {
        this.kind = kind;
        this.pattern = pattern;
    }

    @Override
    public Predicate and(Predicate predicate) {
        int i = kind;
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public Predicate negate() {
        switch (kind) {
            default: {
                return Predicate$_CC.$default$negate(this);
            }
            case 0: {
                return Predicate$_CC.$default$negate(this);
            }
            case 1: {
                return Predicate$_CC.$default$negate(this);
            }
            case 2: {
                return Predicate$_CC.$default$negate(this);
            }
            case 3: {
                return Predicate$_CC.$default$negate(this);
            }
            case 4: {
                return Predicate$_CC.$default$negate(this);
            }
            case 5: {
                return Predicate$_CC.$default$negate(this);
            }
        }
    }

    @Override
    public Predicate or(Predicate predicate) {
        int i = kind;
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object t) {
        switch (kind) {
            default: {
                // Reached for kinds outside 0 to 5, such as -1 or 6.
                return WildcardFilter.b(pattern, (String)t);
            }
            case 0: {
                // Case-insensitive match, so a null argument yields false.
                return pattern.equalsIgnoreCase((String)t);
            }
            case 1: {
                // The key is lowercased in the root locale and hyphens become dots, so key
                // "Net-Timeout" matches pattern "net.timeout".
                CharSequence charSequence = ((Map.Entry)t).getKey().toString().toLowerCase(Locale.ROOT).replace("-", ".");
                return pattern.equals(charSequence) != false;
            }
            case 2: {
                // The key must be a String or the cast throws ClassCastException; underscores
                // become dots, so "NET_TIMEOUT" matches "net.timeout".
                CharSequence charSequence = ((String)((Map.Entry)t).getKey()).toLowerCase(Locale.ROOT).replace("_", ".");
                return pattern.equals(charSequence) != false;
            }
            case 3: {
                return FileSystemProviders.a(pattern, (FileSystemProvider)t);
            }
            case 4: {
                return pattern.equals((String)t);
            }
            // Kind 5 falls through to the IOCase call after the switch.
            case 5: 
        }
        return IOCase.a(pattern, (IOCase)t);
    }
}
