/*
 * Defines a calendar element whose value is a Weekday but whose numbers come from the defaults
 * object. Numbering, comparison and index matching therefore all go through
 * Weekday.getValue(defaults). Text output and parsing share lookupFormatter, which picks the
 * iso8601 weekday names for the locale, width and text context in the attributes. parse first
 * tries the requested context and, unless turned off, retries with the other context from the
 * original position. Two elements count as the same when their defaults are equal, and
 * deserialization replaces the read instance with an object held by defaults.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.text.ParsePosition;
import java.util.Locale;
import java.util.Map;

public final class LocalDayOfWeekElement2
		extends CalendarElement
		implements IndexedMatcher, LocalizedElement {


    //~ Statische Methoden ------------------------------------------------

    public static TextFormatter lookupFormatter(FormatAttributes attrs, TextContext style) {

        // A missing locale falls back to Locale.ROOT and a missing width to WIDE. The weekday
        // table is keyed first by width, then by context.
        LocalizedTexts system = LocalizedTexts.of("iso8601", (Locale) attrs.get(FieldRegistry.LOCALE, Locale.ROOT));
        TimeUnit4 symbolWidth = (TimeUnit4) attrs.get(FieldRegistry.TEXT_WIDTH, TimeUnit4.WIDE);
        return (TextFormatter) ((Map) system.weekdays.get(symbolWidth)).get(style);
    }

    /**
     * <p>Defines the default symbol. </p>
     */
    public static final char SYMBOL = 'e';

    //~ Instanzvariablen --------------------------------------------------

    private static final long serialVersionUID = 1945670789283677398L;

    /**
     * Supplies the weekday numbering used by every numeric method here.
     */
    final net.time4j.h defaults;

    //~ Konstruktoren -----------------------------------------------------

    public LocalDayOfWeekElement2(net.time4j.h defaults) {
        super("LOCAL_DAY_OF_WEEK");

        this.defaults = defaults;

    }

    //~ Methoden ----------------------------------------------------------

    @Override
    public boolean accept(visitor visitor, int localDayOfWeek) {

        // Linear search over Weekday.values(): the first weekday whose number equals
        // localDayOfWeek is set on the visitor. A number that no weekday maps to leaves the
        // visitor untouched and returns false.
        for (Weekday weekday : Weekday.values()) {
            if (weekday.getValue(this.defaults) == localDayOfWeek) {
                visitor.set(this, weekday);
                return true;
            }
        }

        return false;

    }

    @Override
    public int compare(Object o1, Object o2) {

        // Both arguments must be TimeInstant, or the casts throw ClassCastException.
        return this.compareValues((TimeInstant) o1, (TimeInstant) o2);

    }

    @Override
    public DateFieldSpec getField() {

        return net.time4j.e.v;

    }

    @Override
    public boolean isLenient() {

        return true;

    }

    @Override
    public Object getDefault() {

        return this.defaults.a.g();

    }

    @Override
    public Object getBase() {

        return this.defaults.a;

    }

    @Override
    public char getSymbol() {

        return SYMBOL;

    }

    @Override
    public boolean isFixed() {

        return false;

    }

    @Override
    public boolean isSameAs(AbstractTimeAxis other) {

        // other must be a LocalDayOfWeekElement2, or the cast throws ClassCastException.
        return this.defaults.equals(((LocalDayOfWeekElement2) other).defaults);

    }

    @Override
    public int compareValues(TimeInstant t1, TimeInstant t2) {

        // Orders by local number rather than by enum declaration order; each instant must hold a
        // Weekday for this element.
        int d1 = ((Weekday) t1.get(this)).getValue(this.defaults);
        int d2 = ((Weekday) t2.get(this)).getValue(this.defaults);
        if (d1 < d2) {
            return -1;
        } else if (d1 == d2) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public ElementRule getRule(ResolveRequest request) {

        // Only requests that contain that key get a rule; all others get null.
        if (
            request.contains(net.time4j.e.n)
        ) {
            return new WeekdayRule(0, this);
        }

        return null;

    }

    @Override
    public Class getType() {

        return Weekday.class;

    }

    @Override
    public int numericalValue(Object value) {

        // Uses the same defaults numbering as accept and compareValues.
        return ((Weekday) value).getValue(this.defaults);

    }

    @Override
    public void print(
            TimeInstant context,
            Appendable buffer,
            FormatAttributes attributes
    ) {
        // The context defaults to FORMAT when the attributes give none.
        TextContext style =
            (TextContext) attributes.get(
                FieldRegistry.TEXT_CONTEXT, TextContext.FORMAT
            );
        TextFormatter wf =
            lookupFormatter(attributes, style);
        Object value = context.get(this);
        try {
            buffer.append(wf.format((Enum<?>) value));
        } catch (IOException ex) {
            // Appendable declares IOException, which is rethrown unchanged without a throws
            // clause.
            throw sneakyThrow(ex);
        }

    }

    @Override
    public Object parse(
            CharSequence text,
            ParsePosition status,
            FormatAttributes attributes
    ) {
        // The start index is saved so a failed first attempt can be retried from the same place.
        int offset = status.getIndex();
        TextContext style =
            (TextContext) attributes.get(
                FieldRegistry.TEXT_CONTEXT, TextContext.FORMAT
            );
        TextFormatter wf =
            lookupFormatter(attributes, style);
        Weekday result =
            (Weekday) wf.parse(text, status, Weekday.class, attributes);

        if (
            (result == null)
            && ((Boolean) attributes.get(FieldRegistry.PARSE_OTHER_CONTEXT, Boolean.TRUE))
        ) {
            // The first attempt may have set an error index or moved the index, so both are reset
            // before the retry.
            status.setErrorIndex(-1);
            status.setIndex(offset);
            // FORMAT switches to STANDALONE, and any other context switches to FORMAT.
            style =
                ((style == TextContext.FORMAT)
                    ? TextContext.STANDALONE
                    : TextContext.FORMAT);
            wf = lookupFormatter(attributes, style);
            result = (Weekday) wf.parse(text, status, Weekday.class, attributes);
        }

        // Null when neither attempt matched, or when the retry was turned off and the single
        // attempt failed.
        return result;
    }

    private Object readResolve() throws ObjectStreamException {

        // Replaces the deserialized copy with a value held by defaults.
        return this.defaults.i;

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so thrown escapes as it is. The RuntimeException
        // return type only lets callers write throw sneakyThrow(ex).
        throw (T) thrown;
    }

}
