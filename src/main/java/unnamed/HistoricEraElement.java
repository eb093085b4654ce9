/*
 * The era element, symbol 'G', of the history given to the constructor. It formats and parses Era
 * values, and counts as the same element as another only when both histories are equal. print and
 * parse both get their text from formatterFor. formatterFor picks its source from the format
 * attributes: Latin historic names, the iso8601 alternate common-era names, or the plain iso8601
 * names for the requested width.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.text.ParsePosition;
import java.util.Locale;

public final class HistoricEraElement extends EraElementBase implements LocalizedElement {
    private static final long serialVersionUID = 5200533417265981438L;

    /**
     * This locale is used only when the latinEra attribute is set.
     */
    public static final Locale LATIN = new Locale("la");

    private final net.time4j.history.a history;

    public HistoricEraElement(net.time4j.history.a history) {
        super("ERA");

        this.history = history;

    }

    // used if an instance is deserialized
    private Object readResolve()
        throws ObjectStreamException {

        // On deserialization, the object that was read is replaced by the held history's g field.
        return this.history.g;

    }

    @Override
    public boolean isDateElement() {

        return true;

    }

    @Override
    public ElementRule createRule(ResolveRequest request) {

        // A rule is offered only when the request contains net.time4j.e.o. Otherwise null is
        // returned.
        if (request.contains(net.time4j.e.o)) {
            return (ElementRule) new EraRule(1, this.history);
        }

        return null;

    }

    @Override
    public Class getType() {

        return Era.class;

    }

    @Override
    public char getSymbol() {

        return 'G';

    }

    public TextAccessor formatterFor(FormatAttributes attributes) {

        // When no width is given, WIDE is used.
        TimeUnit4 width =
                (TimeUnit4) attributes.get(FieldRegistry.TEXT_WIDTH, TimeUnit4.WIDE);

        // latinEra takes priority over commonEra. The text key is "w" for WIDE and "a" for any
        // other width.
        if ((Boolean) attributes.get(HistoryEraKeys.latinEra, Boolean.FALSE)) {
            String s = "a";
            if (width == TimeUnit4.WIDE) {
                s = "w";
            }
            return CalendarText.of("historic", LATIN).getTextForms(
                this.name(), Era.class, new String[] {s});
        } else {
            Locale loc = (Locale) attributes.get(FieldRegistry.LOCALE, Locale.ROOT);
            CalendarText js = CalendarText.of("iso8601", loc);
            boolean alt =
                (Boolean) attributes.get(HistoryEraKeys.commonEra, Boolean.FALSE);
            if (alt) {
                String s = "a";
                if (width == TimeUnit4.WIDE) {
                    s = "w";
                }
                return js.getTextForms(
                    this.name(), Era.class, new String[] {s, "alt"});
            } else {
                // With neither option set, the text forms come straight from the iso8601 set's
                // table keyed by width.
                return (TextAccessor) js.textFormsByWidth.get(width);
            }
        }

    }

    @Override
    public void print(
        TimeInstant value,
        Appendable buffer,
        FormatAttributes attributes) {

        try {
            TextAccessor accessor = this.formatterFor(attributes);
            // Reads this element's value from the instant and prints it as an enum.
            buffer.append(accessor.print((Enum) value.get(this)));
        } catch (Throwable thrown) {
            // An IOException from the Appendable is rethrown unwrapped, as unchecked.
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public Object parse(
        CharSequence text,
        ParsePosition status,
        FormatAttributes attributes) {

        TextAccessor accessor = this.formatterFor(attributes);
        return (Era) accessor.parse(
            text, status, Era.class, attributes);

    }

    @Override
    public Object getDefaultMaximum() {

        return Era.AD;

    }

    @Override
    public Object getDefaultMinimum() {

        return Era.BC;

    }

    @Override
    public boolean isSameElement(AbstractTimeAxis axis) {

        // If axis is not a HistoricEraElement, the cast throws ClassCastException.
        return this.history.equals(
            ((HistoricEraElement) axis).history);

    }

    @Override
    public boolean isTimeElement() {

        return false;

    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
