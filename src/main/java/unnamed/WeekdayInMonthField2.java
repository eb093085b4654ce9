/*
 * Singleton date element named WEEKDAY_IN_MONTH: numeric, not textual, typed as Integer, with
 * symbol 'F' and values from 1 to 5. Deserialisation is routed back to the shared constant so only
 * one instance is in use.
 */
package unnamed;

import java.io.ObjectStreamException;

public final class WeekdayInMonthField2 extends NamedDateElement {
    private static final long serialVersionUID = -2378018589067147278L;
    public static final WeekdayInMonthField2 WEEKDAY_IN_MONTH_FIELD = new WeekdayInMonthField2("WEEKDAY_IN_MONTH");
    
    public WeekdayInMonthField2(String name) {
        super(name);
    }

    /**
     * Returning the shared constant instead of the freshly read object keeps isSingleton true and
     * lets identity comparisons keep working after deserialisation.
     */
    private Object readResolve() throws ObjectStreamException {
        return WEEKDAY_IN_MONTH_FIELD;
    }

    @Override
    public final boolean isSingleton() {
        return true;
    }

    @Override
    public final char getSymbol() {
        return 'F';
    }

    @Override
    public final Class getType() {
        return Integer.class;
    }

    @Override
    public final boolean isNumeric() {
        return true;
    }

    /**
     * The bounds are autoboxed Integers matching getType, giving a range from 1 up to 5.
     */
    @Override
    public final Object getMaximum() {
        return 5;
    }

    @Override
    public final Object getMinimum() {
        return 1;
    }

    @Override
    public final boolean isTextual() {
        return false;
    }
}
