/*
 * Describes the single AM/PM element: it reads a Meridiem from a TimeInstant, compares, formats
 * and parses it, and reports its bounds and traits. Formatting and fallback parsing fetch a
 * TextFormatter from the "iso8601" FormatterProvider for a locale. The lookup goes through a map
 * keyed by TimeUnit4 width whose values are maps keyed by FormatStyle. Both parse paths first try
 * parseAmPm and consult the formatter only when it returns null.
 */
package unnamed;

import java.io.IOException;
import java.text.ParsePosition;
import java.util.Locale;
import java.util.Map;

/**
 * AM/PM element of the time of day.
 */
public enum AmPmField implements DateFieldSpec, ComparableField {
    AM_PM_OF_DAY;

    @Override
    public int compare(Object temporal1, Object temporal2) {
        // Casts both arguments to TimeInstant and their values to Meridiem, so other types fail
        // with ClassCastException; the order is Meridiem's enum declaration order.
        return ((Meridiem) ((TimeInstant) temporal1).get(this)).compareTo((Meridiem) ((TimeInstant) temporal2).get(this));
    }

    @Override
    public void format(TimeInstant temporal, Appendable output, Locale locale, TimeUnit4 style, FormatStyle formatStyle) throws IOException {
            TextFormatter pr = (TextFormatter) ((Map) FormatterProvider.of("iso8601", locale)
                    .formatters
                    .get(style))
                    .get(formatStyle);
            output.append(pr.format((Enum) temporal.get(this)));
    }

    @Override
    public void formatTo(TimeInstant temporal, Appendable output, FormatAttributes attrs) throws IOException {
        output.append(getFormatter(attrs).format((Enum) temporal.get(this)));
    }

    /**
     * Missing attributes fall back to Locale.ROOT, WIDE width and the FORMAT style before the same
     * two-level map lookup that format uses.
     */
    public static TextFormatter getFormatter(FormatAttributes attrs) {
        FormatterProvider provider = FormatterProvider.of(
            "iso8601",
                (Locale) attrs.get(FieldRegistry.LOCALE, Locale.ROOT)
            );
        TimeUnit4 width = (TimeUnit4) attrs.get(FieldRegistry.TIME_UNIT, TimeUnit4.WIDE);
        FormatStyle style = (FormatStyle) attrs.get(FieldRegistry.FORMAT_STYLE, FormatStyle.FORMAT);
        return (TextFormatter) ((Map) provider
            .formatters
            .get(width))
            .get(style);
    }

    // quick match of "am"/"pm" in any letter case
    public static Meridiem parseAmPm(CharSequence text, ParsePosition position) {
        // Needs two characters from the index so charAt stays in range; only the prefix is
        // checked, so "Amber" at index 0 yields AM and moves the index to 2.
        if (text.length() >= (position.getIndex() + 2)) {
            final char second = text.charAt(position.getIndex() + 1);
            if (second == 'm' || second == 'M') {
                final char first = text.charAt(position.getIndex());
                if (first == 'a' || first == 'A') {
                    position.setIndex(position.getIndex() + 2);
                    return Meridiem.AM;
                } else {
                    if (first == 'p' || first == 'P') {
                        position.setIndex(position.getIndex() + 2);
                        return Meridiem.PM;
                    }
                }
            }
        }
        // No match leaves the position untouched, so the caller can retry from the same index;
        // "ax" or a lone "p" both end here.
        return null;
    }

    @Override
    public Object parse(CharSequence text, ParsePosition position, Locale locale, TimeUnit4 timeUnit4, FormatStyle style, ParseContext context) {
        Meridiem meridiem = parseAmPm(text, position);
        // Falls back to the locale's text formatter, passing the ParseContext through
        // parseWithContext.
        return meridiem == null
            ?
                (Meridiem) ((TextFormatter) ((Map) FormatterProvider.of("iso8601", locale)
                    .formatters
                    .get(timeUnit4))
                .get(style))
                .parseWithContext(text,
                    position,
                    Meridiem.class,
                    context
                )
            : meridiem;
    }

    @Override
    public boolean isTextual() {
        return true;
    }

    @Override
    public Object getMinimum() {
        return Meridiem.AM;
    }

    @Override
    public Object getMaximum() {
        return Meridiem.PM;
    }


    @Override
    public char getSymbol() {
        return 'a';
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    @Override
    public boolean isNumeric() {
        return false;
    }

    @Override
    public Object parseWith(CharSequence text, ParsePosition position, FormatAttributes attrs) {
        Meridiem meridiem = parseAmPm(text, position);
        return meridiem == null
            ?
                (Meridiem) getFormatter(attrs)
                    .parse(text, position, Meridiem.class, attrs)
            : meridiem;
    }

    @Override
    public Class getType() {
        return Meridiem.class;
    }
}
