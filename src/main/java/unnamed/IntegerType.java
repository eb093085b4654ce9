/*
 * Describes a singleton date element of Integer type with symbol 'y' and fixed default bounds. It
 * resolves to a rule only for one mode.
 */
package unnamed;

import java.io.ObjectStreamException;

public final class IntegerType extends EraElementBase {

    private static final long serialVersionUID = -7864513245908399367L;

    public IntegerType(final String name) {
        super(name);
    }

    @Override
    public boolean isDateElement() {
        return true;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    @Override
    public Object getDefaultMinimum() {
        return Integer.valueOf(3978);
    }

    @Override
    public Object getDefaultMaximum() {
        return Integer.valueOf(5332);
    }

    @Override
    public boolean isTimeElement() {
        return false;
    }

    @Override
    public ElementRule derive(final ResolveRequest dateIterationMode) {
        // Only a request containing e.o gets a rule, SimpleElementRule(4); any other request gets
        // null.
        if (dateIterationMode.contains(net.time4j.e.o))
            return new SimpleElementRule(4);
        else
            return null;
    }

    @Override
    public char getSymbol() {
        return 'y';
    }

    @Override
    public Class getType() {
        return Integer.class;
    }

    /**
     * Replaces any deserialized copy with CalendarEra.DANGI.element, so identity comparisons with
     * the shared element still hold after serialization.
     */
    private Object readResolve() throws ObjectStreamException {
        return CalendarEra.DANGI.element;
    }

}
