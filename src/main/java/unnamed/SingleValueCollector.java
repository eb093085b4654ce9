/*
 * Keeps the first non-null element in a field and later ones in a list capped at four, and builds
 * an error message from both once the cap is passed.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects elements that are expected to be at most one; fails once more than four extra
 * elements arrive.
 */
public final class SingleValueCollector {

    public Object first;

    public List rest;

    public void addElement(Object element) {
        Preconditions.checkNotNull(element);
        // Trace: the first element fills first, and the second to fifth fill rest (sizes 1 to 4).
        // The sixth finds rest full and throws, listing the first five followed by ", ...".
        if (first == null) {
            first = element;
        }
        else if (rest == null) {
            rest = new ArrayList(4);

            this.rest.add(element);
        }
        else if (rest.size() < 4) {
            rest.add(element);
        }
        else {
            throwMultipleElements(true);
            // not reached: throwMultipleElements always throws
            throw null;
        }
    }

    /**
     * With false, the message lists every stored element and adds no ellipsis. It requires rest to
     * exist, which means at least two elements have been added.
     */
    public void throwMultipleElements(boolean isSetContentAlsoExplicitNull) {
        final StringBuilder message = new StringBuilder("expected one element but was: <");
        message.append(first);
        for (Object arrayIndexOutOfBoundsException : rest) {
            message.append(", ").append(arrayIndexOutOfBoundsException);
        }
        if (isSetContentAlsoExplicitNull) {
            message.append(", ...");
        }
        message.append('>');
        throw new IllegalArgumentException(message.toString());
    }

}
