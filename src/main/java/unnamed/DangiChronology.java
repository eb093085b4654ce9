/*
 * A text element for the Korean Dangi era with pattern symbol G: its only value is
 * KoreanEra.DANGI, which is both minimum and maximum. Printing and parsing both fetch the era text
 * from the "dangi" calendar resources for the requested locale and text width, so they work on the
 * same string. Deserialization returns the element held by KoreanEra.DANGI, keeping one shared
 * instance.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.text.ParsePosition;
import java.util.Locale;

public final class DangiChronology extends NamedElement implements TextElement {

    private static final long serialVersionUID = -5179188137244162427L;

    /**
     * Pattern symbol of this element (G).
     */
    private static final char SYMBOL = 'G';

    @Override
    public final boolean isDateElement() {
        return true;
    }

    @Override
    public final char getSymbol() {
        return SYMBOL;
    }

    @Override
    public final Class getType() {
        return KoreanEra.class;
    }

    @Override
    public final Object getDefaultMinimum() {
        return KoreanEra.DANGI;
    }

    @Override
    public final boolean isSingleton() {
        return true;
    }

    @Override
    public final Object getDefaultMaximum() {
        return KoreanEra.DANGI;
    }

    @Override
    public final boolean isTimeElement() {
        return false;
    }

    @Override
    public final void print(TimeInstant instant, Appendable buffer, AttributeQuery attributes) {
        try {
            // Missing attributes fall back to the root locale and the wide text width.
            Locale loc = (Locale) attributes.get(Attributes.LOCALE, Locale.ROOT);
            TextWidth style = (TextWidth) attributes.get(Attributes.TEXT_WIDTH, TextWidth.WIDE);
            KoreanEra dangi = KoreanEra.DANGI;
            String decorated = ((TextAccessor) CalendarText.getInstance("dangi", loc).eras.get(style)).print(dangi);
            buffer.append(decorated);
        } catch (Throwable thrown) {
            // Appendable.append can throw IOException; rethrow passes it on unchecked, since this
            // method declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object parse(
        CharSequence text,
        ParsePosition status,
        AttributeQuery attributes
    ) {

        Locale loc = (Locale) attributes.get(Attributes.LOCALE, Locale.ROOT);
        // Case-insensitive comparison stays on unless the attributes turn it off.
        boolean lenient = ((Boolean) attributes.get(Attributes.PARSE_CASE_INSENSITIVE, Boolean.TRUE)).booleanValue();
        boolean partialMatch = ((Boolean) attributes.get(Attributes.PARSE_PARTIAL_COMPARE, Boolean.FALSE)).booleanValue();
        TextWidth style = (TextWidth) attributes.get(Attributes.TEXT_WIDTH, TextWidth.WIDE);

        int start = status.getIndex();
        KoreanEra dangi = KoreanEra.DANGI;
        String decorated = ((TextAccessor) CalendarText.getInstance("dangi", loc).eras.get(style)).print(dangi);
        int maxLength = decorated.length();
        int len = text.length();
        // Reads at most as many characters as the era text has; e.g. a 5-character era at start 3
        // in a 6-character text gives parseLen 6, a 3-character candidate that can match only as a
        // prefix with partial compare on.
        int parseLen = Math.max(Math.min(start + maxLength, len), start); // cannot be negative
        String input = null;

        if (parseLen > start) {
            input = text.subSequence(start, parseLen).toString();

            if (lenient) {
                decorated = decorated.toLowerCase(loc);
                input = input.toLowerCase(loc);
            }

            if (decorated.equals(input) || partialMatch && decorated.startsWith(input)) {
                status.setIndex(parseLen);
                return dangi;
            }
        }

        // Also reached when start is at or past the end of the text; the parse index is left
        // unchanged.
        status.setErrorIndex(start);
        return null;

    }

    @Override
    public final ElementRule derive(Chronology chronology) {
        // A rule is offered only to chronologies that support net.time4j.e.o; all others get null.
        if (chronology.isSupported(net.time4j.e.o)) {
            return new SimpleElementRule(3);
        }
        return null;
    }

    public DangiChronology(String variant) {
        super(variant);
    }

    private Object readResolve() throws ObjectStreamException {
        return KoreanEra.DANGI.element;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
