/*
 * Defines two boolean-valued date fields, a leap second and daylight saving. Each reports a zero
 * symbol character, is neither numeric, textual nor sortable, and ranges from false to true.
 * compare orders two TimeInstants by whether each contains this field.
 */
package unnamed;

public enum TimeAdjustment implements DateFieldSpec {
    LEAP_SECOND,
    DAYLIGHT_SAVING;

    @Override
    public final char getSymbol() {
        return (char) 0;
    }

    @Override
    public final Class getType() {
        return Boolean.class;
    }

    @Override
    public final boolean isNumeric() {
        return false;
    }

    @Override
    public final boolean isTextual() {
        return false;
    }

    @Override
    public final boolean isSortable() {
        return false;
    }

    @Override
    public final Object getMaximum() {
        return Boolean.TRUE;
    }

    @Override
    public final Object getMinimum() {
        return Boolean.FALSE;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        TimeInstant timeInstant = (TimeInstant) obj;
        TimeInstant timeInstant2 = (TimeInstant) obj2;
        boolean a = timeInstant.contains(this);
        // Example: if only the first instant contains the field the result is 1, if only the
        // second it is -1, and if both or neither do it is 0.
        return a == timeInstant2.contains(this) ? 0 : a ? 1 : -1;
    }
}
