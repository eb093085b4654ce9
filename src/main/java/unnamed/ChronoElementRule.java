/*
 * Implements ElementRule over the date type e for three enum elements, month, weekday and quarter,
 * with the int variant picking the branch in each switch. Reading goes through getValue and
 * writing through withValue, which returns context itself when the value already matches.
 * getDefault and isValid treat only the weekday variant specially, and only when context.a is
 * 999_999_999. Any variant other than 101, 102 or 103 makes withValue, getValue, getMinimum and
 * getMaximum throw UnsupportedOperationException carrying name.
 */
package unnamed;

import net.time4j.e;

/**
 * Element rule for the enum-valued month, weekday and quarter elements of a calendar date.
 */
public final
class ChronoElementRule<E extends Enum<E>>
    implements ElementRule<e, E> {

    //~ Statische Felder/Initialisierungen --------------------------------

    private static final int VARIANT_MONTH = 101;
    private static final int VARIANT_WEEKDAY = 102;
    private static final int VARIANT_QUARTER = 103;

    //~ Instanzvariablen --------------------------------------------------

    public final String name;
    /**
     * Class used to cast every value returned by getValue and getDefault; it must match the enum
     * of the variant, or type.cast throws ClassCastException.
     */
    public final Class<E> type;
    public final E baseValue;
    public final E defaultValue;
    /**
     * One of VARIANT_MONTH, VARIANT_WEEKDAY or VARIANT_QUARTER; no check happens here or in
     * fromSpec.
     */
    public final int variant;

    //~ Konstruktoren -----------------------------------------------------

    public ChronoElementRule(
        String name,
        Class<E> type,
        E baseValue,
        E defaultValue,
        int variant
    ) {
        super();

        this.name = name;
        this.type = type;
        this.baseValue = baseValue;
        this.defaultValue = defaultValue;
        this.variant = variant;

    }

    //~ Methoden ----------------------------------------------------------

    /**
     * <p>Creates the element rule described by the given element specification. </p>
     *
     * @param   <E> generic type of elements
     * @param   spec    element specification
     * @return  element rule for represented element valid for date-based entities (not null)
     */
    public static <E extends Enum<E>> ChronoElementRule<E> fromSpec(
        ElementSpec<E> spec
    ) {

        // Copies the spec's name, type, base value, default value and variant unchanged.
        return new ChronoElementRule<E>(
            spec.name(),
            spec.type,
            spec.baseValue,
            spec.defaultValue,
            spec.variant);

    }

    /**
     * Gives FRIDAY instead of defaultValue only for the weekday variant when context.a is
     * 999_999_999, context.b is 12 and context.c is at least 27; e.g. c of 30 gives FRIDAY, c of
     * 26 gives defaultValue.
     */
    @Override
    public final E getDefault(e context) {

        if (
            (this.variant == VARIANT_WEEKDAY)
            && (context.a == 999_999_999)
            && (context.b == 12)
            && (context.c >= 27)
        ) {
            return this.type.cast(Weekday.FRIDAY);
        } else {
            return this.defaultValue;
        }

    }

    /**
     * The lenient flag is ignored, so strict and lenient calls behave the same.
     */
    @Override
    public final e withValue(
        e context,
        E value,
        boolean lenient
    ) {

        return this.withValue(context, value);

    }

    public final e withValue(
        e context,
        E value
    ) {

        // A null value is rejected before any variant branch runs.
        if (value == null) {
            throw new IllegalArgumentException("Missing element value.");
        }

        switch (this.variant) {
            case VARIANT_MONTH:
                MonthOfYear moy = MonthOfYear.class.cast(value);
                int newMonth = moy.getValue();
                int y = context.a;

                if (context.b == newMonth) {
                    return context;
                } else {
                    // Clamps c to what ActivityViewFinder.lengthOfMonth returns for y and the new
                    // month, so if c is 31 and that length is 30, d becomes 30.
                    int d = Math.min(ActivityViewFinder.lengthOfMonth(y, newMonth), context.c);
                    return e.T(y, newMonth, d, true);
                }
            case VARIANT_WEEKDAY:
                Weekday dow = Weekday.class.cast(value);
                e today = e.d;
                Weekday old = context.Q();

                if (old == dow) {
                    return context;
                } else {
                    // Converts context to a day count through e.A, adds the difference of Weekday
                    // values and converts back; e.g. old value 5 and target 1 move the date back 4
                    // days.
                    FlagQuery calendar = e.A;
                    return (e) calendar.fromDays(
                        AppLockNavigator.add(calendar.toDays(context), dow.getValue() - old.getValue()));
                }
            case VARIANT_QUARTER:
                Quarter quarter = Quarter.class.cast(value);
                // The shift passed to E is the target quarter number minus qom; e.g. Q4 (ordinal
                // 3, number 4) with qom 2 shifts by 2 QUARTERS.
                int qom = ComposeNodeHelper.groupIndex(context.b, 1, 3, 1);
                return context.E(
                    quarter.ordinal() + 1 - qom,
                    TimeUnit2.QUARTERS);
            default:
                throw new UnsupportedOperationException(this.name);
        }

    }

    /**
     * Returns baseValue for every context.
     */
    @Override
    public final E getBase(e context) {

        return this.baseValue;

    }

    @Override
    public final E getValue(e context) {

        Enum<?> value;

        switch (this.variant) {
            case VARIANT_MONTH:
                int month = context.b;
                value = MonthOfYear.valueOf(month);
                break;
            case VARIANT_WEEKDAY:
                value = context.Q();
                break;
            case VARIANT_QUARTER:
                // Months map to index by threes: b of 8 gives (8 - 1) / 3 = 2, quarterNumber 3 and
                // Quarter.VALUES[2].
                int index = (context.b - 1) / 3;
                int quarterNumber = index + 1;
                Quarter first = Quarter.Q1;
                // Catches b values whose quarter number exceeds 4, e.g. b of 13 gives index 4 and
                // number 5, before VALUES is indexed.
                if (quarterNumber < 1 || quarterNumber > 4) {
                    throw new IllegalArgumentException(StringHelper.concat(quarterNumber, "Out of range: "));
                }
                value = Quarter.VALUES[index];
                break;
            default:
                throw new UnsupportedOperationException(this.name);
        }

        return this.type.cast(value);

    }

    /**
     * Null is never valid; for the weekday variant with context.a of 999_999_999 a value counts
     * only if withValue completes without IllegalArgumentException, and any other non-null value
     * is reported valid.
     */
    @Override
    public final boolean isValid(
        e context,
        E value
    ) {

        if (value == null) {
            return false;
        }

        if (
            (this.variant == VARIANT_WEEKDAY)
            && (context.a == 999_999_999)
        ) {
            try {
                this.withValue(context, value);
            } catch (IllegalArgumentException ex) {
                return false;
            }
        }

        return true;

    }

    /**
     * Month and quarter return e.u and e.x, the weekday variant returns null; getMaximum returns
     * the same per variant.
     */
    @Override
    public final DateFieldSpec getMinimum(e context) {

        switch (this.variant) {
            case VARIANT_MONTH:
                return e.u;
            case VARIANT_WEEKDAY:
                return null;
            case VARIANT_QUARTER:
                return e.x;
            default:
                throw new UnsupportedOperationException(this.name);
        }

    }

    @Override
    public final DateFieldSpec getMaximum(e context) {

        switch (this.variant) {
            case VARIANT_MONTH:
                return e.u;
            case VARIANT_WEEKDAY:
                return null;
            case VARIANT_QUARTER:
                return e.x;
            default:
                throw new UnsupportedOperationException(this.name);
        }

    }

}
