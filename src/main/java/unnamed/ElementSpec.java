/*
 * Enum-valued calendar element that prints and parses its values through locale rules for the
 * "iso8601" calendar and maps each constant to a 1-based index. Both parse overloads try the
 * requested presentation first and, when allowed, rewind the position and retry with the other
 * one. The print overloads format the enum read from the time value. Which rule table is used
 * depends on kind, and deserialization swaps the object for the instance stored under the same
 * name, since the fields are transient.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.text.ParsePosition;
import java.util.Locale;
import java.util.Map;

public final class ElementSpec extends CalendarElement implements IndexedMatcher, ElementCodec {

  private static final long serialVersionUID = 2055272540517425102L;

  public final transient Class enumType;
  public final transient Enum defaultValue;
  public final transient Enum fallbackValue;
  public final transient int kind;
  public final transient char symbol;

  public ElementSpec(String name, Class enumType, Enum defaultValue, Enum fallbackValue, int kind, char symbol) {
    super(name);
    this.enumType = enumType;
    this.defaultValue = defaultValue;
    this.fallbackValue = fallbackValue;
    this.kind = kind;
    this.symbol = symbol;
  }

  private Object readResolve() throws ObjectStreamException {
    // Returns what net.time4j.e.z.get gives for this name, so a deserialized copy is replaced; a
    // name with no entry fails with InvalidObjectException.
    Object value = net.time4j.e.z.get(name());
    if (value == null) {
      throw new InvalidObjectException(name());
    }
    return value;
  }

  @Override
  public final boolean isEnum() {
    return true;
  }

  public final FormatRule formatterFor(Locale locale, TimeUnit4 width, FormStyle presentation) {
    // Only kinds 101, 102 and 103 are supported. Kind 101 asks ElementFormats.getRule, while 102
    // and 103 look up formatsByWidth or formatsByStyle by width and then by presentation; any
    // other kind throws UnsupportedOperationException with the element's name.
    switch (this.kind) {
      case 101:
        ElementFormats formats = ElementFormats.forLocale("iso8601", locale);
        return formats.getRule(width, presentation, false);
      case 102:
        formats = ElementFormats.forLocale("iso8601", locale);
        return (FormatRule) ((Map) formats.formatsByWidth.get(width)).get(presentation);
      case 103:
        formats = ElementFormats.forLocale("iso8601", locale);
        return (FormatRule) ((Map) formats.formatsByStyle.get(width)).get(presentation);
      default:
        throw new UnsupportedOperationException(this.name());
    }
  }

  @Override
  public final Object parse(CharSequence text, ParsePosition status, Locale locale, TimeUnit4 width, FormStyle presentation, ParseContext attributes) {
    // Saved so that a failed first attempt can be rewound before the retry.
    int errorIndex = status.getIndex();
    FormatRule formatter = this.formatterFor(locale, width, presentation);
    Class enumType = (this.enumType);
    Object obj = formatter.parse(text, status, enumType, attributes);
    // Here the retry with the other presentation happens only when the attributes are lenient.
    if ((obj == null) && attributes.isLenient()) {
      // The failed parse may have set an error index and moved the position, so both are reset and
      // the retry starts at the original offset.
      status.setErrorIndex(-1);
      status.setIndex(errorIndex);
      FormStyle alt = (presentation == FormStyle.FORMAT) ? FormStyle.STANDALONE : FormStyle.FORMAT;
      formatter = this.formatterFor(locale, width, alt);
      return formatter.parse(text, status, enumType, attributes);
    } else {
      return obj;
    }
  }

  @Override
  public final void print(TimeInstant time, Appendable buffer, Locale locale, TimeUnit4 width, FormStyle presentation) {
    try {
      // Throwables from the lookup or from the Appendable, including a checked IOException, are
      // rethrown unchanged through rethrow.
      buffer.append(this.formatterFor(locale, width, presentation).format((Enum) time.getValue(this)));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public final char getSymbol() {
    return this.symbol;
  }

  @Override
  public final Class getType() {
    return this.enumType;
  }

  @Override
  public final int indexOf(Object element) {
    // Indexes start at 1: the first constant maps to 1.
    return ((Enum)element).ordinal() + 1;
  }

  @Override
  public final void print(TimeInstant time, Appendable buffer, FormatAttributes attrs) {
    try {
      // Absent attributes default to Locale.ROOT, WIDE width and FORMAT presentation.
      FormatRule formatter = this.formatterFor((Locale) attrs.get(FieldRegistry.LOCALE, Locale.ROOT), (TimeUnit4) attrs.get(FieldRegistry.WIDTH, TimeUnit4.WIDE), (FormStyle) attrs.get(FieldRegistry.STYLE, FormStyle.FORMAT));
      Object obj = time.getValue(this);
      Enum element = (Enum) obj;
      String repr = formatter.format(element);
      buffer.append(repr);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public final Object parse(CharSequence text, ParsePosition status, FormatAttributes attrs) {
    int errorIndex = status.getIndex();
    Locale locale = (Locale) attrs.get(FieldRegistry.LOCALE, Locale.ROOT);
    TimeUnit4 width = (TimeUnit4) attrs.get(FieldRegistry.WIDTH, TimeUnit4.WIDE);
    FormStyle presentation = (FormStyle) attrs.get(FieldRegistry.STYLE, FormStyle.FORMAT);
    FormatRule formatter = this.formatterFor(locale, width, presentation);
    Class enumType = (this.enumType);
    Object obj = formatter.parse(text, status, enumType, attrs);
    // LENIENT defaults to TRUE, so the retry happens unless leniency is set off explicitly.
    if ((obj == null) && (Boolean) attrs.get(FieldRegistry.LENIENT, Boolean.TRUE)) {
      status.setErrorIndex(-1);
      status.setIndex(errorIndex);
      FormStyle alt = (presentation == FormStyle.FORMAT) ? FormStyle.STANDALONE : FormStyle.FORMAT;
      formatter = this.formatterFor(locale, width, alt);
      return formatter.parse(text, status, enumType, attrs);
    } else {
      return obj;
    }
  }

  @Override
  public final boolean isIndexed() {
    return true;
  }

  @Override
  public final Object getFallbackValue() {
    return this.fallbackValue;
  }

  @Override
  public final boolean accept(ElementSink sink, int index) {
    // Linear scan that inverts indexOf: index 3 selects ordinal 2. An index of 0 or past the
    // constant count returns false and leaves the sink unchanged.
    for (Enum enm : ((Enum []) enumType.getEnumConstants())) {
      if ((enm.ordinal() + 1)==index) {
        sink.set(this, enm);
        return true;
      }
    }
    return false;
  }

  @Override
  public final Object getDefaultValue() {
    return this.defaultValue;
  }

  @Override
  public final boolean isTextual() {
    return false;
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    // The unchecked cast lets checked exceptions pass through without being declared or wrapped;
    // the return type only lets callers write throw.
    throw (T) e;
  }
}
