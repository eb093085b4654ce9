/*
 * Date-format field named WEEKDAY_IN_MONTH with pattern letter F, wrapping a base field and a
 * CalendarRule. Both references are transient, so default serialization skips them.
 */
package unnamed;

public final class WeekdayInMonthField extends DateFormatField {
    private static final long serialVersionUID = 4275169663905222176L;
    public final transient DateFormatField baseField;
    public final transient CalendarRule calendarRule;

    public WeekdayInMonthField(DateFormatField dateFormatField, CalendarRule calendarRule) {
        // The last argument is the base field's maxValue divided by 7 with truncation, so 31 gives
        // 4.
        super("WEEKDAY_IN_MONTH", 'F', 1, Integer.valueOf(dateFormatField.maxValue).intValue() / 7);
        this.baseField = dateFormatField;
        this.calendarRule = calendarRule;
    }
}
