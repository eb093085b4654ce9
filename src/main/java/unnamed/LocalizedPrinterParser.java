/*
 * A format step that prints and parses a whole value through a nested formatter built from the
 * locale's FULL-style pattern. printTo forwards to the delegate and merges any recorded positions.
 * Outside preparsing, parseInto first rebuilds the delegate from the locale, leniency and zone
 * found in the attributes, falling back to the delegate's context. withOffset builds the delegate
 * from the enclosing formatter's chronology type and context. buildFormatter picks a pattern by
 * chronology type and checks symbol combinations on a copy without quoted literals. It then feeds
 * symbols, literals and section markers to a FormatterBuilder and applies any element replacements
 * returned by calendar-specific handlers.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LocalizedPrinterParser
    implements ChronoPrinterParser {

    //~ Instanzvariablen --------------------------------------------------

    public final OffsetPrinterParser delegate;

    //~ Konstruktoren -----------------------------------------------------

    public LocalizedPrinterParser(OffsetPrinterParser delegate) {
        super();

        this.delegate = delegate;

    }

    //~ Methoden ----------------------------------------------------------

    @Override
    public int printTo(
        TimeInstant timestamp,
        Appendable buffer,
        FormatAttributes attributes,
        Set positions,
        boolean preparsing
    ) throws IOException {

        // Positions are recorded by the delegate only when the caller supplied a set to receive
        // them.
        boolean record = (positions != null);
        Set tmp =
            this.delegate.print(
                timestamp,
                buffer,
                attributes,
                record);

        if (positions != null) {
            positions.addAll(tmp);
        }

        // Integer.MAX_VALUE is returned regardless of how many characters the delegate wrote.
        return Integer.MAX_VALUE;

    }

    @Override
    public void parseInto(
        CharSequence text,
        CacheEditor cb,
        FormatAttributes attributes,
        ParseResult pr,
        boolean preparsing
    ) {

        OffsetPrinterParser parser = this.delegate;

        // During preparsing the existing delegate is used as is; otherwise a fresh formatter is
        // built on every call. Zone id falls back to ZoneHandle.DEFAULT, zone reference to null
        // and leniency to false.
        if (!preparsing) {
            FormatterContext ctx = parser.context;
            ZoneIdentity tzid =
                (ZoneIdentity) attributes.get(
                    FieldRegistry.zoneKey,
                    ctx.get(
                        FieldRegistry.zoneKey,
                        ZoneHandle.DEFAULT));
            ZoneRef zref =
                (ZoneRef) attributes.get(
                    FieldRegistry.zoneRefKey,
                    ctx.get(
                        FieldRegistry.zoneRefKey,
                        null));
            ZoneHandle zone;
            // A zone is built only from a zone reference; with none, buildFormatter returns the
            // formatter without a timezone.
            if (zref != null) {
                zone = ZoneHandle.of(zref).withHolder(tzid);
            } else {
                zone = null;
            }
            parser =
                buildFormatter(
                    parser.chronoType,
                    (Locale) attributes.get(FieldRegistry.localeKey, parser.context.locale),
                    ((Boolean) attributes.get(
                        FieldRegistry.leniencyKey,
                        ctx.get(FieldRegistry.leniencyKey, Boolean.FALSE))).booleanValue(),
                    zone);
        }

        Object delivery = parser.parse(text, cb, attributes);

        // A parse result is handed to pr only when the cache editor is not already complete and
        // the delegate returned something.
        if (cb.isComplete()) {
            return;
        } else if (delivery != null) {
            pr.accept(delivery);
        }

    }

    @Override
    public boolean isLenient() {
        return false;
    }

    /**
     * There is no element of its own, so this instance is returned unchanged.
     */
    @Override
    public ChronoPrinterParser withElement(DateFieldSpec element) {
        return this;
    }

    @Override
    public DateFieldSpec getElement() {
        return null;
    }

    @Override
    public ChronoPrinterParser withOffset(
        OffsetPrinterParser parser,
        FormatterContext ctx,
        int index
    ) {

        // Unlike parseInto, the locale here falls back to Locale.ROOT, since there is no existing
        // delegate context to consult.
        ZoneIdentity holder =
            (ZoneIdentity) ctx.get(
                FieldRegistry.zoneKey,
                ZoneHandle.DEFAULT);
        ZoneRef zref =
            (ZoneRef) ctx.get(
                FieldRegistry.zoneRefKey,
                null);
        ZoneHandle zone;
        if (zref != null) {
            zone = ZoneHandle.of(zref).withHolder(holder);
        } else {
            zone = null;
        }
        OffsetPrinterParser ref =
            buildFormatter(
                parser.chronoType,
                (Locale) ctx.get(FieldRegistry.localeKey, Locale.ROOT),
                ((Boolean) ctx.get(FieldRegistry.leniencyKey, Boolean.FALSE)).booleanValue(),
                zone);

        return new LocalizedPrinterParser(ref);

    }

    /**
     * @return  hash code of this instance
     */
    @Override
    public int hashCode() {

        // Equality and hash depend only on the delegate.
        return ((this.delegate == null) ? 0 : this.delegate.hashCode());

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalizedPrinterParser)) {
            return false;
        }

        LocalizedPrinterParser that= (LocalizedPrinterParser) obj;

        return (
            (this.delegate == null)
                ? (that.delegate == null)
                : this.delegate.equals(that.delegate));

    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder(64);
        MoshiAdapters.appendClassName(LocalizedPrinterParser.class, sb, "[date-style=");
        // Both styles are printed as FULL because buildFormatter only ever requests FULL patterns.
        sb.append(FormatStyle.FULL);
        sb.append(",time-style=");
        sb.append(FormatStyle.FULL);
        sb.append(",delegate=");
        sb.append(this.delegate);
        sb.append(']');
        return sb.toString();

    }

    public static OffsetPrinterParser buildFormatter(
        ResolveRequest pt,
        Locale locale,
        boolean lenient,
        ZoneHandle zone
    ) {

        String pattern;

        // Four specific chronology constants get a time, date, literal-stripped date-time or full
        // date-time pattern. Other types assignable to ChronoMarker ask their engine, and
        // everything else throws.
        if (pt.equals(net.time4j.e.B)) {
            pattern = LocalePatterns.DEFAULT.timePattern(FormatStyle.FULL, locale);
        } else if (pt.equals(net.time4j.f.O)) {
            pattern = LocalePatterns.DEFAULT.datePattern(FormatStyle.FULL, locale);
        } else if (pt.equals(net.time4j.g.d_3)) {
            pattern =
                PatternText.stripLiterals(
                    LocalePatterns.DEFAULT.dateTimePattern(
                        FormatStyle.FULL,
                        FormatStyle.FULL,
                        locale));
        } else if (pt.equals(net.time4j.d.j)) {
            pattern =
                LocalePatterns.DEFAULT.dateTimePattern(FormatStyle.FULL, FormatStyle.FULL, locale);
        } else if (ChronoMarker.class.isAssignableFrom(pt.type)) {
            pattern = pt.engine.formatPattern(locale);
        } else {
            throw new UnsupportedOperationException(
                "Localized format patterns not available: " + pt);
        }

        // Under leniency a two-digit year is widened; for example, "dd.MM.yy" becomes
        // "dd.MM.yyyy". Patterns already containing "yyy" are left alone, and every "yy"
        // occurrence is replaced.
        if (lenient && pattern.contains("yy") && !pattern.contains("yyy")) {
            pattern = pattern.replace("yy", "yyyy");
        }

        FormatterBuilder builder = new FormatterBuilder(pt, locale);

        // pattern without quoted literals, used for the consistency checks below
        int n = pattern.length();
        // Collects the pattern without quoted literals, so that letters inside quotes do not
        // trigger the checks below.
        StringBuilder sb = new StringBuilder(n);

        for (int i = 0; i < n; i++) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                int k = i + 1;
                // Records whether the quoted text starts with Z.
                boolean zLiteral = (pattern.charAt(k) == 'Z');
                while (k < n) {
                    if (pattern.charAt(k) == '\'') {
                        int k2 = k + 1;
                        // A doubled quote inside a literal is an escaped quote, so both characters
                        // are skipped and the scan continues.
                        if (k2 < n && pattern.charAt(k2) == '\'') {
                            k = k2;
                        } else {
                            if (zLiteral) {
                                // i + 2 equals k only for the exact literal 'Z', such as in
                                // "HH:mm'Z'". That form is rejected for chronology types that
                                // support zones.
                                i += 2;
                                if (k == i && FormatterBuilder.supportsZone(builder.chronoType)) {
                                    throw new IllegalArgumentException(
                                        "Z-literal (=UTC+00) should not be escaped: ".concat(pattern));
                                }
                            }
                            break;
                        }
                    }
                    k++;
                }
                // Jumping to the closing quote makes the loop's increment resume just after it,
                // overriding the earlier i += 2.
                i = k;
            } else {
                sb.append(c);
            }
        }

        String stripped = sb.toString();

        // Three checks apply: h or K needs a, b or B; Y with M or L needs w; D with M or L needs
        // d. For example, "yyyy-MM-DD" throws because it has D and M but no d.
        if (
            (stripped.contains("h") || stripped.contains("K"))
            && !stripped.contains("a")
            && !stripped.contains("b")
            && !stripped.contains("B")
        ) {
            throw new IllegalArgumentException(
                "12-hour-clock requires am/pm-marker or dayperiod: ".concat(pattern));
        }
        if (stripped.contains("Y") && (stripped.contains("M") || stripped.contains("L")) && !stripped.contains("w")) {
            throw new IllegalArgumentException(
                "Y as week-based-year requires a week-date-format: ".concat(pattern));
        }
        if (stripped.contains("D") && (stripped.contains("M") || stripped.contains("L")) && !stripped.contains("d")) {
            throw new IllegalArgumentException(
                "D is the day of year but not the day of month: ".concat(pattern));
        }

        // Starts as the shared empty map and takes the first non-empty result directly. Later
        // results are merged into a new HashMap copy, so earlier maps are not written to.
        Map replacements = Collections.EMPTY_MAP;
        int len = pattern.length();
        StringBuilder literal = new StringBuilder();
        LinkedList sections = builder.sections;
        // Symbols use the locale of the innermost open section, or the builder's locale when there
        // is none.
        Locale current =
            !sections.isEmpty()
                ? ((FormatterContext) sections.getLast()).locale
                : builder.locale;

        for (int i = 0; i < len; i++) {
            char c = pattern.charAt(i);

            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
                builder.flushLiteral(literal);
                // A run of one repeated letter is a single symbol whose count is the run length,
                // so "MMMM" gives M with count 4.
                int end = i + 1;
                while (end < len && pattern.charAt(end) == c) {
                    end++;
                }
                int count = end - i;
                ResolveRequest type = builder.chronoType;

                // symbols with calendar-specific handling outside of ISO-8601
                boolean calendarSymbol =
                    (c == 'L' || c == 'M' || c == 'U' || c == 'W' || c == 'g' || c == 'r' || c == 'w' || c == 'y'
                        || c == 'D' || c == 'E' || c == 'F' || c == 'G' || c == 'c' || c == 'd' || c == 'e');
                Map added;

                // Calendar symbols on non-ISO types go to a calendar-specific handler. h on an
                // ethiopic type maps to its Ethiopian hour element, and every other letter goes to
                // the ISO handler.
                if (calendarSymbol && !PatternSymbols.calendarType(type).equals("iso8601")) {
                    added = PatternSymbols.addCalendarSymbol(builder, type, c, count, current);
                } else if (c == 'h' && PatternSymbols.calendarType(type).equals("ethiopic")) {
                    DateFieldSpec ethiopianHour = PatternSymbols.ethiopianHour(type);
                    if (ethiopianHour == null) {
                        throw new IllegalArgumentException("Ethiopian time not available.");
                    }
                    PatternSymbols.addNumber(ethiopianHour, c, builder, count, false);
                    added = Collections.EMPTY_MAP;
                } else {
                    added = PatternSymbols.addIsoSymbol(builder, type, current, c, count, false);
                }

                if (!added.isEmpty()) {
                    if (replacements.isEmpty()) {
                        replacements = added;
                    } else {
                        HashMap merged = new HashMap<>(replacements);
                        merged.putAll(added);
                        replacements = merged;
                    }
                }
                // Setting i to end - 1 makes the loop's increment land on the first character
                // after the run.
                i = end - 1;
            } else if (c == '\'') {
                // Finds the closing quote, treating a doubled quote as an escape. An unclosed
                // literal throws, a bare '' adds one quote character, and "'o''clock'" adds
                // o'clock.
                builder.flushLiteral(literal);
                i++;
                int end;
                for (end = i; end < len; end++) {
                    if (pattern.charAt(end) == '\'') {
                        int next = end + 1;
                        if (next >= len || pattern.charAt(next) != '\'') {
                            break;
                        }
                        end = next;
                    }
                }
                if (end >= len) {
                    throw new IllegalArgumentException(
                        "String literal in pattern not closed: ".concat(pattern));
                }
                if (i == end) {
                    builder.addLiteralChar('\'');
                } else {
                    builder.addLiteralText(pattern.substring(i, end).replace("''", "'"));
                }
                i = end;
            } else if (c == '[') {
                builder.flushLiteral(literal);
                builder.startOptionalSection(null);
            } else if (c == ']') {
                builder.flushLiteral(literal);
                builder.endSection();
            } else if (c == '|') {
                try {
                    builder.flushLiteral(literal);
                    builder.or();
                } catch (IllegalStateException ex) {
                    throw new IllegalArgumentException(ex);
                }
            } else if (c == '#' || c == '{' || c == '}') {
                throw new IllegalArgumentException(
                    "Pattern contains reserved character: '" + c + "'");
            } else {
                // Plain characters accumulate and are flushed as one literal before the next
                // symbol, quote or section marker, or at the end.
                literal.append(c);
            }
        }

        builder.flushLiteral(literal);

        // Any built step whose element is a key in replacements is rewritten to use the
        // replacement element.
        if (!replacements.isEmpty()) {
            ArrayList steps = builder.steps;
            int size = steps.size();
            for (int i = 0; i < size; i++) {
                FormatStep step = (FormatStep) steps.get(i);
                DateFieldSpec element = step.processor.getElement();
                if (replacements.containsKey(element)) {
                    steps.set(i, step.updateElement((DateFieldSpec) replacements.get(element)));
                }
            }
        }

        // The pattern is recorded only if the builder had none; otherwise it is set to the empty
        // string.
        builder.pattern = (builder.pattern != null) ? "" : pattern;

        OffsetPrinterParser formatter;
        // A builder-state failure is reported as an invalid pattern.
        try {
            formatter = builder.build();
        } catch (IllegalStateException ex) {
            throw new IllegalArgumentException(ex);
        }

        // The zone is attached only when one was resolved.
        return (zone != null) ? formatter.withTimezone(zone) : formatter;

    }

}
