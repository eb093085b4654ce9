/*
 * Contract for one element step of a date format: it exposes its DateFieldSpec, prints a
 * TimeInstant into an Appendable, parses text into a CacheEditor while updating a ParseStatus, and
 * yields variants.
 */
package unnamed;

import java.io.IOException;
import java.util.Set;

public interface ChronoPrinterParser {

    DateFieldSpec getElement();

    ChronoPrinterParser withOffset(OffsetPrinterParser offset, FormatSettings date, int offsetSymbol);

    ChronoPrinterParser withElement(DateFieldSpec element);

    int printTo(TimeInstant object, Appendable buffer, FormatAttributes attributes, Set elementSet, boolean substituted)
            throws IOException;

    void parseInto(CharSequence text, CacheEditor context, FormatAttributes attributes, ParseStatus position, boolean substituted);

    boolean isLenient();
}
