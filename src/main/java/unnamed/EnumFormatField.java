/*
 * Formats and parses a date element whose values are enum constants, using a TextFormatter chosen
 * from the locale, text width, style and a pattern name. The pattern name comes from the Labeled
 * annotation on the value type, or is "iso8601" when that annotation is absent. printTo reads the
 * value from the context and formats it. parse tries several formatter variants in a fixed order
 * and rewinds the ParsePosition before each retry. accept maps an int back to a constant through
 * the subclass's getEnumValue, which indexOf also uses.
 */
package unnamed;

import java.io.IOException;
import java.text.ParsePosition;
import java.util.Locale;
import java.util.Map;

public abstract class EnumFormatField extends ChronoSerialForm
	implements IndexedMatcher, LocalizedElement {

    /**
     * The type and pattern fields are transient, so default serialization skips them.
     */
    private static final long serialVersionUID = -2452569351302286113L;

    //~ Instanzvariablen ---------------------------------------------------

    public final transient Class<?> type;

    public final transient String pattern;

    //~ Konstruktoren ------------------------------------------------------

    /**
     * Erzeugt ein Element, das zur Formatierung und Parsierung Textformen
     * verwendet.
     *
     * @param   elementName     name of chronological element
     * @param   type            class instance whose {@link Labeled} annotation
     *                          determines the pattern
     * @param   symbol          pattern symbol for formatting and parsing
     */
	public EnumFormatField(
        String elementName,
        Class<?> type,
        char symbol
    ) {
        super(elementName, type, symbol);
        this.type = type;

        Labeled annot = type.getAnnotation(Labeled.class);

        if (annot == null){
            this.pattern = "iso8601";
        } else {
            this.pattern = annot.value();
        }
    }

    //~ Methoden -----------------------------------------------------------

    /**
     * Delivers the numerical <i>int</i>-interpretation of given enum object.
     *
     * @param   value   enum constant
     * @return  int-interpretation for indexed formatting
     */
    public abstract int getEnumValue(Enum<?> value);

    /**
     * Determines the text formatter for the given attributes.
     * @param   attributes      format attributes
     * @param   style           format style
     * @param   forceStandalone flag passed to the month format
     * @return  related format object
     */
    public final TextFormatter getFormat(
        FormatAttributes attributes,
        FormatStyle style,
        boolean forceStandalone
    ) {
        // A missing locale means Locale.ROOT and a missing width means WIDE.
        Locale locale = attributes.get(FieldRegistry.LOCALE, Locale.ROOT);
        TimeUnit4 width = attributes.get(FieldRegistry.WIDTH, TimeUnit4.WIDE); // Breite des Texts
        String pattern = this.pattern;

        // Only symbols 'M' and 'G' let a PATTERN attribute replace the annotation pattern, while
        // symbol 'E' always uses "iso8601" and ignores both.
        if (this.symbol == 'M' || this.symbol == 'G') {
            pattern = attributes.get(FieldRegistry.PATTERN, pattern);
        } else if (this.isEra()) {
            pattern = "iso8601";
        }

        FormatProvider provider = FormatProvider.of(pattern, locale);

        // 'M' picks a month format and passes the standalone flag through. 'E' looks up the
        // weekday table by width and then style. 'G' looks up the era table by width only, so
        // style is ignored. Any other symbol looks up a formatter by element name and type.
        if (this.symbol == 'M') {

            if (forceStandalone) {
                return provider.monthFormat(width, style, true);
            } else {
                return provider.monthFormat(width, style, false);
            }
        } else if (this.isEra()){
            return provider.weekdayFormats.get(width).get(style);
        } else if (this.symbol == 'G'){
            return provider.eraFormats.get(width);
        } else {
            return provider.lookup(this.name(), this.type);
        }
    }

    /**
     * True only for pattern symbol 'E'.
     */
    public boolean isEra(){
        return (this.symbol == 'E');
    }

    /**
     * Delivers the enum type.
     *
     * @return  type of enum
     */
    @Override
    public final Class<?> getType() {
        return this.type;
    }

    @Override
    public final int indexOf(Object obj) {
        // obj must be an Enum, otherwise the cast throws ClassCastException.
        return this.getEnumValue((Enum<?>) obj);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void printTo(
        TimeInstant<?> context,
        Appendable buffer,
        FormatAttributes attributes
    ) throws IOException {

        // The context value must be an Enum. Printing never forces standalone, and the style
        // defaults to FORMAT.
        Enum<?> value = (Enum<?>) context.getValue(this);

        FormatStyle style = attributes.get(FieldRegistry.STYLE, FormatStyle.FORMAT);
        buffer.append(this.getFormat(attributes, style, false).format(value));

    }

    @Override
    public final Object parse(
        CharSequence text,
        ParsePosition status,
        FormatAttributes attributes
    ) {
        // The start index is kept so that every fallback reparses from the same position.
        int start = status.getIndex();

        FormatStyle defaultStyle = attributes.get(
            FieldRegistry.STYLE,
            FormatStyle.FORMAT);
        TextFormatter format = this.getFormat(
            attributes,
            defaultStyle,
            false);
        Class<?> type = this.type;
        Enum<?> enumObj =  format.parse(
            text,
            status,
            type,
            attributes);

        // Spezieller Fallback bei Monat
        if (enumObj == null && this.symbol == 'M') {
            // Clearing the error index and rewinding stop the retry from inheriting the failed
            // attempt's state.
            status.setErrorIndex(-1);
            status.setIndex(start);
            enumObj = this.getFormat(
                attributes,
                defaultStyle,
                true).parse(
               text,
               status,
               type,
               attributes);
        }

        // ALLOW_STANDALONE_FALLBACK defaults to true. For 'M' with the FORMAT style the attempts
        // run in this order: FORMAT, FORMAT forced standalone, STANDALONE, then STANDALONE forced
        // standalone, which is up to four tries.
        if (
            (enumObj == null)
            && attributes.get(FieldRegistry.ALLOW_STANDALONE_FALLBACK, Boolean.TRUE)
        ) { // Fallback auf den jeweils anderen Format-Stil

            status.setErrorIndex(-1);
            status.setIndex(start);
            // FORMAT becomes STANDALONE, and any other style becomes FORMAT.
            FormatStyle style = (defaultStyle == FormatStyle.FORMAT ? FormatStyle.STANDALONE : FormatStyle.FORMAT);
            enumObj = this.getFormat(
               attributes,
               style,
               false).parse(
                   text,
                   status,
                   type,
                   attributes);

            if (enumObj == null && this.symbol == 'M') {
                status.setErrorIndex(-1);
                status.setIndex(start);
                enumObj = this.getFormat(
                   attributes,
                   style,
                   true).parse(
                        text,
                        status,
                        type,
                        attributes);
            }
        }
        // Null when every attempt failed, and status then holds the last attempt's indices.
        return enumObj;
    }

    @Override
    public final boolean accept(
        ValueVisitor visitor,
        int value
    ) {

         // Constants are scanned in declaration order and the first whose getEnumValue equals
         // value is visited. If none matches, the result is false. type must be an enum class,
         // because getEnumConstants returns null for any other class.
         for (Enum<?> constant : (Enum<?>[]) this.type.getEnumConstants()) {
             if (this.getEnumValue(constant) == (int) value) {
                 visitor.visit(this, constant);
                 return true;
             }
         }
         return false;
    }

}
