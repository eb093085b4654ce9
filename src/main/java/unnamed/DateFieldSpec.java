/*
 * Comparator-based contract describing a date element: its symbol, value type, kind flags, name
 * and bounds.
 */
package unnamed;

import java.util.Comparator;

public interface DateFieldSpec extends Comparator {
    char getSymbol();

    Class getType();

    boolean isNumeric();

    boolean isSortable();

    boolean isTextual();

    String name();

    Object getMaximum();

    Object getMinimum();
}
